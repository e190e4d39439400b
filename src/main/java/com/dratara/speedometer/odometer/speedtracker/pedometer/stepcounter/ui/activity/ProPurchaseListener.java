/*
 * Callback object handed to the billing code for a ProActivity. Both outcomes show a short toast,
 * and only success finishes the activity.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.widget.Toast;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import f.g.a.PurchaseServiceListener;

/** The billing answer for the one-time product: thanks and closes when paid, says so when not. */
public final class ProPurchaseListener implements PurchaseServiceListener {
    public final ProActivity activity;

    public ProPurchaseListener(ProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProductPurchased(String sku) {
        Toast.makeText(activity, R.string.purchase_done, Toast.LENGTH_SHORT).show();
        // The toast is shown before finish(). A toast is drawn by the system rather than by this
        // window, so it stays on screen after the activity closes.
        activity.finish();
    }

    @Override
    public void onPurchaseFailed(String sku) {
        // On failure the screen stays open. The sku argument is ignored in both callbacks.
        Toast.makeText(activity, R.string.purchase_not_done, Toast.LENGTH_SHORT).show();
    }
}
