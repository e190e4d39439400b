// Stand-in for the premium SDK's start-like-pro screen, which is not served here. Nothing in the
// app starts it; its one called member closes it.
package com.zipoapps.premiumhelper.ui.startlikepro;

import android.app.Activity;

public final class StartLikeProActivity extends Activity {
    public final void o() {
        finish();
    }
}
