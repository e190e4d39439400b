// Stand-in for the premium SDK's settings-screen configuration (obfuscated name kept as the caller
// writes it); the SDK is not served here. Only the two support addresses are used.
package g7;

import android.os.Bundle;

public final class a_2 {
    public static final String SUPPORT_EMAIL = "support_email";
    public static final String SUPPORT_VIP_EMAIL = "support_vip_email";
    public final String supportEmail;
    public final String supportVipEmail;

    public a_2(String supportEmail, String supportVipEmail, Object... unusedOptions) {
        this.supportEmail = supportEmail;
        this.supportVipEmail = supportVipEmail;
    }

    /** The configuration as intent extras for PHSettingsActivity. */
    public Bundle a() {
        Bundle bundle = new Bundle();
        bundle.putString(SUPPORT_EMAIL, supportEmail);
        bundle.putString(SUPPORT_VIP_EMAIL, supportVipEmail);
        return bundle;
    }
}
