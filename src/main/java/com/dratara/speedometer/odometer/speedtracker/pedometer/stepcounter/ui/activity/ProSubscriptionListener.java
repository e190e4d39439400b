/*
 * Callback object for the subscription flow of a ProActivity. Success and failure each show a
 * short toast, and only success finishes the activity.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.widget.Toast;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import f.g.a.SubscriptionServiceListener;

/** The billing answer for a subscription: thanks and closes when paid, says so when not. */
public final class ProSubscriptionListener implements SubscriptionServiceListener {
    public final ProActivity activity;

    public ProSubscriptionListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscriptionPurchased(String sku) {
        Toast.makeText(activity, R.string.purchase_done, Toast.LENGTH_SHORT).show();
        // The toast is shown before finish(); it is drawn by the system and outlives the closed
        // screen.
        activity.finish();
    }

    @Override
    public void onPurchaseFailed(String sku) {
        // On failure the screen stays open. The sku argument is ignored in both callbacks.
        Toast.makeText(activity, R.string.purchase_not_done, Toast.LENGTH_SHORT).show();
    }
}
