package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.raldator.zh.bafenyilib.util.PayUtil;

public class CommonUtil {

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // This stops at the first permission that is not granted. An empty array gives true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The user has paid to be rid of ads. */
    public static boolean isAdFree() {
        // Ad-free status is the same as the paid status.
        return PayUtil.isPaid();
    }
}
