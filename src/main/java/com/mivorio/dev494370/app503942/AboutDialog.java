package com.mivorio.dev494370.app503942;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

final class AboutDialog {

    /**
     * The about dialog built for activity, or null when there is no activity.
     */
    static AlertDialog forActivity(Activity activity) {
        // A null activity yields a null dialog without touching any resources, so callers must
        // check the result before showing it.
        return activity == null ? null : create(activity);
    }

    static AlertDialog create(Context context) {
        String title = context.getString(R.string.about_dialog_title,
                context.getString(R.string.app_name));
        int theme = R.style.AboutDialog;
        // The themed wrapper is used both to inflate the content and to build the dialog, so the
        // views and the dialog frame share the AboutDialog style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context,
                theme);
        View messageView = View
                .inflate(themedContext, R.layout.about_dialog, null);
        TextView textView = (TextView) messageView
                .findViewById(R.id.app_version);
        if (textView != null) {
            // The text goes through Html.fromHtml, so the format resource may carry markup; the
            // version part is empty when the package lookup fails.
            textView.setText(Html.fromHtml(context.getString(
                    R.string.about_dialog_app_version, getVersionName(context))));
        }
        textView = (TextView) messageView.findViewById(R.id.app_developer);
        if (textView != null) {
            // Without LinkMovementMethod the anchor from the HTML would render but ignore taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            String developer = "<b><a href=\"http://developer.example/profile\">appdeveloper</a></b>";
            textView.setText(Html.fromHtml(context.getString(
                    R.string.about_dialog_developed_by,
                    developer)));
            // The developer line is made visible only when this view exists in the layout.
            textView.setVisibility(View.VISIBLE);
        }
        textView = (TextView) messageView.findViewById(R.id.build_version);
        if (textView != null) {
            textView.setText(context.getString(R.string.about_dialog_build_version,
                    "4.6.1/334"));
        }
        textView = (TextView) messageView.findViewById(R.id.copyright);
        if (textView != null) {
            textView.setText(context.getString(
                    R.string.about_dialog_copyright, "2016"));
        }
        
        // One listener instance is shared by the logo and the banner views below.
        MivorioClickListener mivorioClickListener = new MivorioClickListener(context);
        
        // Hide the separator line above the Mivorio text
        View mivorioSeparator = messageView.findViewById(R.id.about_separator);
        if (mivorioSeparator != null) {
        	mivorioSeparator.setVisibility(View.GONE);
        }
        
        textView = (TextView) messageView.findViewById(R.id.about_mivorio);
        if (textView != null) {
            // As with the developer line, this is needed for the embedded anchor to respond to
            // taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(Html.fromHtml(context
                    .getString(R.string.about_dialog_mivorio_blurb, "<b><a href=\"http://developer.example/profile\">Mivorio</a></b>")));
        }
        
        View mivorioImage = messageView.findViewById(R.id.mivorio_logo);
        if (mivorioImage != null) {
            mivorioImage.setOnClickListener(mivorioClickListener);
        }
        
        View mivorioBanner = messageView.findViewById(R.id.mivorio_banner);
        if (mivorioBanner != null) {
            mivorioBanner.setOnClickListener(mivorioClickListener);
        }

        textView = (TextView) messageView.findViewById(R.id.custom_text);
        if (textView != null) {
        	textView.setVisibility(View.GONE);                              
        }
        
        AnalyticsConfig.isEnabled();
        View analyticsNotice = messageView.findViewById(R.id.analytics_notice);
        if(analyticsNotice != null ) {
        	analyticsNotice.setVisibility(View.GONE);
        }
        
        // A positive button with a null listener just dismisses the dialog.
        return new AlertDialog.Builder(themedContext).setTitle(title)
                .setView(messageView).setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher_icon).create();
    }

    /**
     * Looks up this app's own package; on NameNotFoundException it returns an empty string, so the
     * version line still formats.
     */
    private static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm
                    .getPackageInfo(context.getPackageName(),
                    		PackageManager.GET_META_DATA);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
