// Stand-in for the Google-IAP purchase listener (not served here).
package f.g.a;

public interface PurchaseServiceListener {
    void onProductPurchased(String sku);

    void onPurchaseFailed(String sku);
}
