package in.sysalor.app.bsb.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests runtime permissions for one activity. Without an activity nothing is
 * allowed and nothing is asked.
 */
public class AskPermission {

    private final Activity activity;

    public AskPermission(Activity activity) {
        this.activity = activity;
    }

    /** True when the permission is granted. */
    public boolean isPermissionAllowed(String permission) {
        return activity != null
                && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user; the answer arrives in the activity's onRequestPermissionsResult. */
    public void askPermission(String[] permissions, int requestCode) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }
}
