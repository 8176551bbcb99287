package com.mivorio.dev494370.app503942;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks page loading for the fragment, hands tel:, mailto:, geo: and
 * market:// links to other apps and opens tapped links in the browser.
 */
final class RssContentWebViewClient extends WebViewClient {

    final RSSContentFragment fragment;

    private RssContentWebViewClient(RSSContentFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    RssContentWebViewClient(RSSContentFragment fragment, byte marker)
    {
        this(fragment);
    }

    @Override
    public final void onPageFinished(WebView view, String url) 
    {
        fragment.loading = false;
        fragment.hideLoading();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) 
    {
        fragment.loading = true;
        fragment.showLoading();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) 
    {
        
        // If no dialer can take the link, the WebView loads the URL itself.
        if (url.startsWith("tel:")) 
        {
            try 
            {
                // call dialer
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(intent);
            }
            catch (Exception e)
            { // default in webview for wrong uri format
                view.loadUrl(url);
            } 
        }
        else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) 
        {

            try 
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } 
            catch (Exception e) 
            { // default in webview for wrong
                // url?
                view.loadUrl(url);
            } 
        } 
        else 
        {
            // Loads with a known hit type go to the external browser unless the URL is an asset
            // URL; all other loads stay in this WebView.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();

            // a known hit test result means the load was started from the page content
            boolean suspiciousTarget = (hitTestResult != null && hitTestResult
                    .getType() != WebView.HitTestResult.UNKNOWN_TYPE);
            if (suspiciousTarget)
            {
                try 
                {
                    if (!URLUtil.isAssetUrl(url)) 
                    {
                        // call external browser
                        try 
                        {
                            // Falls back to loading in the WebView when no activity can open the
                            // URL.
                            BrowserLauncher.open(view.getContext(), url);
                        } 
                        catch (ActivityNotFoundException e) 
                        {
                            view.loadUrl(url);
                        }
                    }
                    else 
                    { // local asset, open link in app
                        view.loadUrl(url);
                    }

                } 
                catch (Exception e) 
                { // default in webview for wrong
                  // url?
                    view.loadUrl(url);
                }
            }
            else
            {
                view.loadUrl(url);
            }
        }
        // Always true: every URL is handled here, either by another app or by an explicit loadUrl.
        return true;
    }
}
