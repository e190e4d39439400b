/*
 * Drives the pro screen under Robolectric by reaching it as a user would: the dashboard's settings
 * button, then the premium row. Each hop reads the intent the previous screen started from its
 * shadow and builds the next activity from that intent. The tests check the title and link styling
 * and that the links start view intents. They also check that back and a reported purchase finish
 * the screen, while continue without a payment only shows a toast. The picture-in-picture activity
 * is checked to declare that mode and to enter it.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.DashboardActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.ProActivity
import com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter.ui.activity.SettingActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The application starts Koin. Stopping it after each test lets the next test's application
     * start it again instead of finding a running container.
     */
    @After
    fun tearDown() = stopKoin()

    /** Dashboard → settings → premium offering → the pro screen. */
    private fun proFromSettings(): ProActivity {
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        dashboard.findViewById<View>(R.id.btnSettings).performClick()
        // Settings is built from the exact intent the dashboard started, so any extras it carries
        // reach the screen under test.
        val settings = Robolectric.buildActivity(SettingActivityNew::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.rowPremium).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        // Fails early if the premium row opens anything other than the pro screen, before that
        // screen is built.
        assertEquals(ProActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ProActivity::class.java, intent).setup().get()
    }

    /**
     * Turns every span of the given type into the character range it covers, so styling can be
     * compared as plain ranges. For example, one underline over a 14-character text gives [0 until
     * 14].
     */
    private fun Spanned.spans(type: Class<*>) = getSpans(0, length, type).map { getSpanStart(it) until getSpanEnd(it) }

    @Test
    fun proScreenShowsStyledTitleAndLinksThatOpenAndBackCloses() {
        val pro = proFromSettings()
        val yellow = ContextCompat.getColor(app, R.color.yellow_100)
        // The space after the first word belongs to the coloured part, so the colour range checked
        // below ends one past the word. A five-letter word gives 0 until 6.
        val unlock = app.getString(R.string.unlock) + " "
        val title = pro.tvTitleText.text as Spanned
        assertEquals(unlock + app.getString(R.string.all_features), title.toString())
        // single() fails if the title carries anything other than exactly one colour span.
        val colour = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals(yellow, colour.foregroundColor)
        assertEquals(0 until unlock.length, title.getSpanStart(colour) until title.getSpanEnd(colour))

        val links = mapOf(pro.privacyText to R.string.privacy_policy_url, pro.termsText to R.string.terms_url)
        for ((link, url) in links) {
            val text = link.text as Spanned
            // Each link must have exactly one underline span and one colour span, both covering
            // its whole text, and the colour must be the same yellow as the title.
            assertEquals(listOf(0 until text.length), text.spans(UnderlineSpan::class.java))
            assertEquals(listOf(0 until text.length), text.spans(ForegroundColorSpan::class.java))
            assertEquals(yellow, text.getSpans(0, text.length, ForegroundColorSpan::class.java)[0].foregroundColor)
            // The click is recorded on the pro screen's shadow instead of opening a browser, so
            // the intent can be read back and compared with the URL string.
            link.performClick()
            val opened = shadowOf(pro).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(app.getString(url), opened.dataString)
        }

        // Back only finishes the screen; nothing is started.
        pro.ivBack.performClick()
        assertTrue(pro.isFinishing)
    }

    @Test
    fun continueAnswersUnpaidAndTheScreenStays() {
        val pro = proFromSettings()
        pro.btnContinuePro.performClick()
        // Without a purchase, continue only shows the not-done toast, and the screen stays open.
        assertEquals(app.getString(R.string.purchase_not_done), ShadowToast.getTextOfLatestToast())
        assertFalse(pro.isFinishing)
    }

    @Test
    fun aPurchaseReportedByTheTestThanksAndCloses() {
        // Both product ids take the same path. A fresh screen is built each round, because the
        // purchase finishes the previous one.
        for (sku in listOf("yearly", "remove_ads")) {
            val pro = proFromSettings()
            pro.billingClient.a().reportPurchaseForTest(sku)
            // The sku is the assertion message, so a failure names the product that broke.
            assertEquals(sku, app.getString(R.string.purchase_done), ShadowToast.getTextOfLatestToast())
            assertTrue(sku, pro.isFinishing)
        }
    }

    @Test
    fun pipButtonEntersPictureInPicture() {
        val info = app.packageManager.getActivityInfo(ComponentName(app, PictureInPictureActivity::class.java), 0)
        // ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE (hidden): android:supportsPictureInPicture="true".
        assertTrue(info.flags and 0x400000 != 0)
        val pip = Robolectric.buildActivity(PictureInPictureActivity::class.java).setup().get()
        assertFalse(pip.isInPictureInPictureMode)
        pip.findViewById<View>(R.id.pip_btn).performClick()
        // Idling the main looper runs whatever the click posted before the mode is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pip.isInPictureInPictureMode)
    }
}
