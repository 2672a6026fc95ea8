/*
 * Wraps one interstitial ad that starts loading as soon as the wrapper is built. Each call to
 * displayInterstitial shows the current ad and then starts loading the next one with the same
 * shared request. A listener counts how many times an ad is closed and, when the count reaches
 * five, shows a dialog linking to a store page.
 */
package com.belretra.eidmubarakphotoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAd
{
    /**
     * One ad object per wrapper; every load and show goes through it.
     */
    private InterstitialAd interstitial;
    Context context;
    AdRequest adRequest = new AdRequest.Builder().build();
    /**
     * Only the listener changes this, so it counts closes for this wrapper alone.
     */
    int adClosedCount =0;
    public GoogleAd(Context context)
    {
        this.context=context;
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.ad_unit_id));
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Every fifth closed ad, offer the ad-free version.
                adClosedCount=adClosedCount+1;
                super.onAdClosed();
                // The reset below keeps the counter between 0 and 5, so the dialog appears on the
                // 5th, 10th and 15th close, and so on.
                if (adClosedCount==5)
                {
                    showdialog();
                    adClosedCount=0;
                }

            }
        });
    }

    public void showdialog() {
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.app_name)).setMessage("Too Many Ads? Get Rid Of these Ads by Dowloading Our Pro Application Click on 'Get the App!' Button to Download Pro Version ! ").setPositiveButton("Get the App!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the market: link through ACTION_VIEW, so the system picks the app that
                // handles it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.proapp")));
            }
        }).setNegativeButton("Dismiss!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setIcon(R.mipmap.ic_launcher).show();
    }

    public void loadInterstitial(){
        // Reuses the single request built when the wrapper is created.
        interstitial.loadAd(adRequest);
    }

    public void displayInterstitial() {
        // Show the current ad, then start loading the next one.
        interstitial.show();
        loadInterstitial();
    }
}
