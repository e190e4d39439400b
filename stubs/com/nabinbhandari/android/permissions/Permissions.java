// Stand-in for the nabinbhandari Android-Permissions helper (Permissions.check), which is not
// served here. It hands the request on to the platform and reports the answer to the handler.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class Permissions {
    public static final int REQUEST_CODE = 6739;
    private static PermissionHandler pending;
    private static Context pendingContext;

    private Permissions() {
    }

    /** The rationale dialog's title and the message that points to the app settings. */
    public static final class Options {
        public String rationaleDialogTitle;
        public String settingsDialogMessage;
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
            PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // The rationale and options are ignored, and a context that is not an Activity is denied
        // at once. The library instead opens its own activity to ask and to show its dialogs, so
        // no caller has to pass the result back.
        if (denied.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof Activity) {
            pending = handler;
            pendingContext = context;
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
        } else {
            handler.onDenied(context, denied);
        }
    }

    /** The platform's answer, handed on by the activity that asked. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionHandler handler = pending;
        Context context = pendingContext;
        pending = null;
        pendingContext = null;
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && permissions.length > 0) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }
}
