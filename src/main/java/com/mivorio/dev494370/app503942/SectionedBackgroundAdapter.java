package com.mivorio.dev494370.app503942;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter that gives its list items different backgrounds depending
 * on their position in the list.
 *
 */
public final class SectionedBackgroundAdapter
    extends ListItemAdapter
{
    /** If zero, every item uses {@link #defaultBackground}. */
    private int enabled = 0;
    /** If zero, every item uses {@link #defaultBackground}. */
    private int rowThreshold = 3;

    /**
     * The background used for every item when the positional backgrounds are disabled.
     */
    private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;

    /**
     * When true, row 0 gets the stretched top background and every other row, the last included,
     * the stretched middle one.
     */
    private boolean stretched;
    /** The stretchedTop background. */
    private int stretchedTopBackground = R.drawable.selector_panel_list_top_when_stretched_000;

    /** The stretchedMiddle background. */
    private int stretchedMiddleBackground = R.drawable.selector_panel_list_middle_when_stretched_000;

    /** The single background. */
    private int singleBackground = R.drawable.selector_panel_list_single_000;

    /** The top background. */
    private int topBackground = R.drawable.selector_panel_list_top_000;

    /** The middle background. */
    private int middleBackground = R.drawable.selector_panel_list_middle_000;

    /** The bottom background. */
    private int bottomBackground = R.drawable.selector_panel_list_bottom_000;

    /** 
     * Constructs a new row sectioning list adapter.
     * @param context reference to the context where this adapter is used. 
     */
    public SectionedBackgroundAdapter(Context context) 
    {
        super(context);
    }

    /* Forwards call to superclass and assigns the appropriate item background.
    */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) 
    {
        // The superclass may return null; then no background is set and null is passed back.
        View view = super.getView(position, convertView, parent);
        if (view != null)
        {
            // Either value at zero turns positional backgrounds off. With the field defaults,
            // enabled is 0, so every row gets defaultBackground.
            if (enabled == 0 || rowThreshold == 0) 
            {
                // Just use the default background
                view.setBackgroundResource(defaultBackground);
            }
            else
            {
                // Change background depending on the item's position
                if(stretched)
                {
                    if(position == 0) 
                    {
                        view.setBackgroundResource(stretchedTopBackground);
                    }
                    else 
                    {
                        view.setBackgroundResource(stretchedMiddleBackground);
                    }
                }
                else
                {
                    if (position == 0) 
                    {
                        // A list with only one row uses the single background, which stands for
                        // both top and bottom.
                        if (super.getCount() == 1) 
                        {
                            view.setBackgroundResource(singleBackground);
                        } 
                        else 
                        {
                            view.setBackgroundResource(topBackground);
                        }
                    }
                    else if (position == super.getCount() - 1) 
                    {
                        // This is the last row of a list with at least two rows. For example, with
                        // 5 rows, position 4 is bottom, positions 1 to 3 are middle and 0 is top.
                        view.setBackgroundResource(bottomBackground);
                    }
                    else 
                    {
                        view.setBackgroundResource(middleBackground);
                    }
                }
            }
        }

        return view;
    }
}
