// Stand-in for the Google-IAP billing connector (IapConnector; obfuscated name kept as the caller
// writes it), which is not served here. There is no store: every purchase answers unpaid.
package f.g.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class q {
    public final List<String> subscriptionKeys;
    private final p billingService;

    public q(Context context, List<String> nonConsumableKeys, List<String> consumableKeys, List<String> subscriptionKeys,
             String key, boolean enableLogging, int defaultsMask) {
        // Only subscriptionKeys is kept; the billing library would use the other arguments to
        // connect to Play Billing.
        this.subscriptionKeys = subscriptionKeys != null ? subscriptionKeys : new ArrayList<>();
        this.billingService = new p(this);
    }

    /** The billing service that purchases go through and that reports to the listeners. */
    public p a() {
        return billingService;
    }
}
