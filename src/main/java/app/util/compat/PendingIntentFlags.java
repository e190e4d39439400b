package app.util.compat;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int flagMutable;

    static {
        int sdkInt = Build.VERSION.SDK_INT;
        // Kept on API 31 and up, and on API 30 previews whose codename is one letter from S to Z;
        // otherwise 0.
        int flags = 33554432;
        if (sdkInt < 31) {
            if (sdkInt >= 30) {
                // A preview build of the next release reports a single-letter codename from 'S' on
                String codename = Build.VERSION.CODENAME;
                if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                    flags = 0;
                }
            } else {
                flags = 0;
            }
        }

        flagMutable = flags;
    }
}
