package app.common;

/**
 * The update decision: none, a normal prompt or a forced prompt.
 */
public enum UpdateType {
    ShowUpdateTypeNone, ShowUpdateTypeUpdate, ShowUpdateTypeForceUpdate
}
