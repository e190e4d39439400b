// Stand-in for the Google-IAP billing service (IBillingService; obfuscated name kept as the caller
// writes it), which is not served here. A purchase or subscription always answers unpaid; only a
// test may report a purchase, through reportPurchaseForTest.
package f.g.a;

import android.app.Activity;

import java.util.ArrayList;

public final class p {
    public final ArrayList<PurchaseServiceListener> a_4 = new ArrayList<>();
    public final ArrayList<SubscriptionServiceListener> b = new ArrayList<>();
    private final q connector;

    p(q connector) {
        this.connector = connector;
    }

    /** Buys a one-time product: answers unpaid. */
    public void buy(Activity activity, String sku) {
        // Here buy, like subscribe, reports failure at once. The billing library instead opens the
        // Play purchase flow and reports only after the store answers.
        for (PurchaseServiceListener listener : new ArrayList<>(a_4)) {
            listener.onPurchaseFailed(sku);
        }
    }

    /** Starts a subscription: answers unpaid. */
    public void subscribe(Activity activity, String sku) {
        for (SubscriptionServiceListener listener : new ArrayList<>(b)) {
            listener.onPurchaseFailed(sku);
        }
    }

    /** Test-only: reports a completed purchase of sku, as a store would after payment. */
    public void reportPurchaseForTest(String sku) {
        if (connector.subscriptionKeys.contains(sku)) {
            for (SubscriptionServiceListener listener : new ArrayList<>(b)) {
                listener.onSubscriptionPurchased(sku);
            }
        } else {
            for (PurchaseServiceListener listener : new ArrayList<>(a_4)) {
                listener.onProductPurchased(sku);
            }
        }
    }
}
