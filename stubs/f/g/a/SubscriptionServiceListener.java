// Stand-in for the Google-IAP subscription listener (not served here).
package f.g.a;

public interface SubscriptionServiceListener {
    void onSubscriptionPurchased(String sku);

    void onPurchaseFailed(String sku);
}
