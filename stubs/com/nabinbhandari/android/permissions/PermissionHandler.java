// Stand-in for the nabinbhandari Android-Permissions result handler, which is not served here.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    /**
     * Empty here; the library's default shows a short denial toast.
     */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
