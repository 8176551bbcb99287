/*
 * Shows one feed entry in a web view. newInstance packs the title, link, content, date and a
 * settings bundle into the fragment arguments, and onCreateView reads them back when the view is
 * built. With no content the web view loads the link itself; otherwise it renders a small HTML
 * page built from the stored fields. The progress view found in the layout is shown and hidden
 * through showLoading and hideLoading.
 */
package com.mivorio.dev494370.app503942;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One entry in an ExtendedWebView; a null content shows the page at the link. */
public final class RSSContentFragment extends Fragment {
    boolean loading;
    private View progress;

    /**
     * Fragment arguments are kept by the framework when the fragment is recreated, so the values
     * live there rather than in fields; a null content means the link is loaded instead.
     */
    static RSSContentFragment newInstance(String title, String link, String content, String pubdate, Bundle settings) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("pubdate", pubdate);
        args.putBundle("settings", settings);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.article_page, container, false);
        progress = view.findViewById(R.id.article_progress);
        ExtendedWebView webView = (ExtendedWebView) view.findViewById(R.id.article_web);
        webView.setWebViewClient(new RssContentWebViewClient(this, (byte) 0));
        Bundle args = getArguments();
        String content = args.getString("content");
        if (content == null) {
            webView.loadUrl(args.getString("link"));
        } else {
            Bundle settings = args.getBundle("settings");
            // Without a settings bundle the page gets an empty style block.
            String css = settings == null ? "" : settings.getString("css");
            // Only the title is HTML-escaped; the date and content go in as given, so the
            // content's own markup renders.
            String html = "<html><head><style>" + css + "</style></head><body><h1>"
                    + TextUtils.htmlEncode(args.getString("title")) + "</h1><p class=\"date\">"
                    + args.getString("pubdate") + "</p>" + content + "</body></html>";
            // The link is the base URL, so relative links and images in the content resolve
            // against the entry's page.
            webView.loadDataWithBaseURL(args.getString("link"), html, "text/html", "utf-8", null);
        }
        return view;
    }

    /**
     * progress is assigned only in onCreateView, so these must not run before the view exists.
     */
    final void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        progress.setVisibility(View.GONE);
    }
}
