/*
 * Builds the pro upgrade screen. It sets the activity_pro layout and draws it edge to edge behind
 * transparent status and navigation bars. It then creates a q from the "remove_ads" in-app id and
 * the "yearly" and "monthly" subscription ids, and registers ProPurchaseListener and
 * ProSubscriptionListener on the object that q's a() returns. Finally it binds the views and click
 * listeners and styles the title, privacy and terms texts with spans; each styling step falls back
 * to plain text if it throws. All setup happens in onCreate, so the view fields and their getters
 * hold null until it has run.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.R;

import app.chart.BaseActivity;
import f.g.a.p;
import f.g.a.q;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;

public final class ProActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public TextView privacyText;
    public TextView termsText;
    public TextView btnContinuePro;
    public TextView tvTitleText;
    public TextView txt3DaysFreeTrial;
    public ImageView ivBack;
    public q billingClient;

    public ProActivity() {
        new LinkedHashMap<>();
    }

    public final TextView getPrivacyText() {
        return this.privacyText;
    }

    public final TextView getTermsText() {
        return this.termsText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);
        // layoutInDisplayCutoutMode exists only from API 28, hence the version guard; SHORT_EDGES
        // lets the layout extend into a cutout on the screen's short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Immersive layout drawn behind the system bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must come
        // before the color calls, or setStatusBarColor and setNavigationBarColor have no effect;
        // transparent colors let the layout show through both bars.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        window.setNavigationBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        // Passing false requests light status bar icons rather than dark ones.
        new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(false);
        ActivityHelper.init(this);
        List inapp = CollectionsKt.listOf("remove_ads");
        List subscription = CollectionsKt.listOf(new String[]{"yearly", "monthly"});
        // The new q is stored in billingClient before either listener is registered, and both
        // listeners are constructed with this activity.
        q connector = this.billingClient = new q(this, inapp, null, subscription, null, false, 52);
        ProPurchaseListener purchaseListener = new ProPurchaseListener(this);
        p purchaseService = connector.a();
        // The purchase listener goes into a_4 and the subscription listener into b, each on the
        // object returned by a().
        purchaseService.a_4.add(purchaseListener);
        q subscriptionConnector = this.billingClient;
        if (subscriptionConnector != null) {
            ProSubscriptionListener subscriptionListener = new ProSubscriptionListener(this);
            p subscriptionService = subscriptionConnector.a();
            subscriptionService.b.add(subscriptionListener);
        }
        // Each view must be bound before its listener is attached below; an id missing from
        // activity_pro would leave its field null and make the setOnClickListener call throw.
        this.privacyText = (TextView) findViewById(R.id.privacytext);
        this.termsText = (TextView) findViewById(R.id.terms_and_conditions);
        this.btnContinuePro = (TextView) findViewById(R.id.btn_continue_pro);
        this.tvTitleText = (TextView) findViewById(R.id.tv_all_features);
        this.txt3DaysFreeTrial = (TextView) findViewById(R.id.tv_3_days_free_trial);
        this.ivBack = (ImageView) findViewById(R.id.iv_back);
        this.btnContinuePro.setOnClickListener(new ProContinueClickListener(this));
        this.ivBack.setOnClickListener(new ProBackClickListener(this));
        try {
            // If unlock were "Unlock", the builder holds "Unlock " and the yellow_100 span covers
            // 0..7; text appended afterwards, such as all_features, stays in the default color
            // because SPAN_EXCLUSIVE_EXCLUSIVE does not stretch over it.
            SpannableStringBuilder text = new SpannableStringBuilder(getString(R.string.unlock) + ' ');
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow_100)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(new SpannableStringBuilder(getString(R.string.all_features)));
            this.tvTitleText.setText(text);
        } catch (Exception e) {
            // The fallback shows the same words separated by a space, without color.
            this.tvTitleText.setText(getString(R.string.unlock) + ' ' + getString(R.string.all_features));
        }
        try {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow_100));
            SpannableString spannableString = new SpannableString(getString(R.string.privacy_policy));
            // The underline and the yellow_100 color both span the whole string, from 0 to its
            // length.
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            spannableString.setSpan(colorSpan, 0, spannableString.length(), 0);
            getPrivacyText().setText(spannableString);
        } catch (Exception e) {
            getPrivacyText().setText(getString(R.string.privacy_policy));
        }
        try {
            // Terms text is styled the same way as the privacy text, with its own plain-text
            // fallback.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.yellow_100));
            SpannableString spannableString2 = new SpannableString(getString(R.string.terms_amp_conditions));
            spannableString2.setSpan(new UnderlineSpan(), 0, spannableString2.length(), 0);
            spannableString2.setSpan(colorSpan, 0, spannableString2.length(), 0);
            getTermsText().setText(spannableString2);
        } catch (Exception e) {
            getTermsText().setText(getString(R.string.terms_amp_conditions));
        }
        // Click listeners are attached after the styled text is set, and both texts stay clickable
        // whether styling succeeded or fell back.
        getPrivacyText().setOnClickListener(new ProPrivacyClickListener(this));
        getTermsText().setOnClickListener(new ProTermsClickListener(this));
    }
}
