package com.just.agentweb;

/**
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb): the plain android one.
 */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
