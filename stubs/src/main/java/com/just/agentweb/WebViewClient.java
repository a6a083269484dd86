package com.just.agentweb;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's WebViewClient (com.just.agentweb, no registry serves AgentWeb): http(s)
 * links load in the page; a link to another app opens once the user agrees (OpenOtherPageWays.ASK).
 */
public class WebViewClient extends android.webkit.WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        new AlertDialog.Builder(view.getContext())
                .setMessage("打开其他应用？")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openOtherApp(view, uri))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void openOtherApp(WebView view, Uri uri) {
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            // no app takes the link
        }
    }
}
