/*
 * Runnable that shows the stored message as a short toast, using the RssService as the context.
 */
package com.mivorio.dev494370.app503942;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final RssService mServiceObject;
    String mMessage;

    public ToastRunnable(RssService service, String message) {
        mServiceObject = service;
        mMessage = message;
    }

    @Override
    public final void run() {
        // Toast creation needs a thread with a Looper, so this is normally posted to the main
        // thread.
        Toast.makeText(this.mServiceObject, this.mMessage, Toast.LENGTH_SHORT).show();
    }
}
