package lib.sdk.common.app.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * The app's side of the maker's SDK: the activity lifecycle hook it registers at launch; it logs
 * each screen that starts and stops.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only start and stop are logged, with the simple class name. Two same-named activities in
        // different packages therefore log alike.
        Log.i("LifecycleCallbacks", "start " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stop follows a start, so every period on screen leaves a pair of lines.
        Log.i("LifecycleCallbacks", "stop " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
