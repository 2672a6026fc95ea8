/*
 * Runs the ad helpers against a freshly launched MasterActivity. The interstitial helper must
 * offer the pro version only on its fifth display, and the banner helper must place a loaded
 * AdView into the screen's adView container.
 */
package com.belretra.eidmubarakphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdHelpersTest {
    private MasterActivity master;

    @Before
    public void start() throws Exception {
        master = Launch.master(Launch.photo(200, 120));
    }

    @Test
    public void everyFifthClosedAdOffersTheProVersion() {
        GoogleAd ad = new GoogleAd(master);
        for (int i = 0; i < 4; i++) {
            ad.displayInterstitial();
        }
        // No alert has been shown yet in this test, so the latest alert is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ad.displayInterstitial();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons reach their listener through a Handler message, so the looper must
        // run before the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(master).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.proapp", market.getDataString());
    }

    @Test
    public void bannerGoesIntoTheScreensAdViewLoaded() {
        GoogleBannerAd banner = new GoogleBannerAd(master);
        assertSame(master.findViewById(R.id.adView), banner.adView.getParent());
        // True once loadAd was called; the AdView here only records the request.
        assertTrue(banner.adView.isLoaded());
    }
}
