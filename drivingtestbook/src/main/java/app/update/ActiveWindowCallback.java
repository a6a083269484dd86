/*
 * Callback that receives which prompt window type should be shown.
 */
package app.update;

import app.common.ActiveWindowType;

public interface ActiveWindowCallback {
    void onActiveWindowType(ActiveWindowType type);
}
