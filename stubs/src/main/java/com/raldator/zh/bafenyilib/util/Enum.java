package com.raldator.zh.bafenyilib.util;

/**
 * Stand-in for the maker's SDK answer types (com.raldator.zh.bafenyilib.util.Enum).
 */
public class Enum {

    /** Which rating or sharing window is due, if any. */
    public enum ShowActiveWindowType {
        ShowActiveWindowTypeNone, ShowActiveWindowTypeScore, ShowActiveWindowTypeShare
    }

    /** Whether a newer version is offered, and whether it is forced. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForceUpdate
    }

    /** The SDK's web pages. */
    public enum UrlType {
        UrlTypeFeedBack
    }
}
