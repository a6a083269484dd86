package com.just.agentweb;

/**
 * Stand-in for AgentWeb's DefaultWebClient: how a link to another app is opened.
 */
public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Asks the user first. */
        ASK
    }
}
