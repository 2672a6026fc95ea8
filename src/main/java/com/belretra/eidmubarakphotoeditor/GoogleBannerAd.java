/*
 * Adds a banner ad inside the activity's R.id.adView container and starts loading it.
 */
package com.belretra.eidmubarakphotoeditor;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class GoogleBannerAd {
    public AdView adView;
    AdView adlayout;
    public GoogleBannerAd(Activity activity)
    {
        adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.banner_ad_unit_id));
        // The activity's layout must already be set, and the view with this id must be an AdView,
        // or the next line or this assignment fails.
        adlayout=activity.findViewById(R.id.adView);
        adlayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }
}
