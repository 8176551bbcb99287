/*
 * Shows the list of start sections and opens the activity named by the tapped row's class name,
 * with that row's title. The options menu holds one About item, which shows the about dialog. The
 * adapter is kept in a field because clicks read its titles and classNames by position.
 */
package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The launcher: the feed sections in a list, and an About menu item.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {
    private ListItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_screen);
        // The field's type is ListItemAdapter, so the click handler reads classNames and titles
        // from the same arrays the rows display.
        adapter = new SectionedBackgroundAdapter(this);
        ListView list = (ListView) findViewById(R.id.start_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both arrays in parallel: tapping row 2 launches classNames[2] titled
        // titles[2].
        ActivityLauncher.launchByName(this, adapter.classNames[position], adapter.titles[position]);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.start_about, Menu.NONE, R.string.start_about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item falls through to the default handling.
        if (item.getItemId() != R.id.start_about) {
            return super.onOptionsItemSelected(item);
        }
        AboutDialog.create(this).show();
        return true;
    }
}
