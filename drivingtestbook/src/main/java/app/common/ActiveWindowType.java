package app.common;

/**
 * Which active window to show: none, the rating prompt or the share prompt.
 */
public enum ActiveWindowType {
    /**
     * None means no window is due on this call.
     */
    ShowActiveWindowTypeNone, ShowActiveWindowTypeScore, ShowActiveWindowTypeShare
}
