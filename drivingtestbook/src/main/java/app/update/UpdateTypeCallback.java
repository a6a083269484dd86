/*
 * Callback that receives the update prompt decision from checkUpdateType.
 */
package app.update;

import app.common.UpdateType;

public interface UpdateTypeCallback {
    void onUpdateType(UpdateType type);
}
