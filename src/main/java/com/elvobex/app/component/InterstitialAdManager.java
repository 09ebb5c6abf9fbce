package com.elvobex.app.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.elvobex.app.DecorationHelper;
import com.elvobex.app.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Keeps up to five preloaded interstitial ads in a queue and refills it one load at a time on the
 * main thread.
 */
public class InterstitialAdManager {

    private static volatile InterstitialAdManager instance = null;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    private InterstitialAdManager() {

    }

    private Context context;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            loadAd();
        }
    };

    int showCounter;
    int adIndex;
    boolean adLoading;
    ConcurrentLinkedQueue<InterstitialAd> loadedAds = new ConcurrentLinkedQueue<>();

    public void init(Context context) {
        this.context = context;
        // Starting at 1 means the first showAd call raises it to 2 and shows. Calls 1, 3 and 5
        // show; calls 2 and 4 skip.
        showCounter = 1;
        adIndex = 0;

        // Dropping any pending load, and starting none while one is in flight, stops a repeated init
        // from running two load chains.
        handler.removeMessages(0);
        if (!adLoading) {
            handler.obtainMessage(0, adIndex).sendToTarget();
        }
    }

    public void showAd() {
        // Only every second call actually shows an ad
        showCounter++;
        if (showCounter % 2 != 0) {
            return;
        }
        InterstitialAd ad = loadedAds.poll();
        if (ad == null) {
            return;
        }
        if (ad.isLoaded()) {
            ad.show();
        }

        // A replacement is loaded whenever an ad leaves the queue, even one that was not ready to
        // show, unless a load is already in flight or pending and will go on refilling.
        if (!adLoading && !handler.hasMessages(0)) {
            handler.sendEmptyMessage(0);
        }
    }

    private void loadAd() {
        adLoading = true;
        final InterstitialAd ad = new InterstitialAd(context);
        // Rotate through the three ad unit ids
        switch (adIndex % 3) {
            case 0:
                ad.setAdUnitId(context.getString(R.string.admob_ad_unit_id_1));
                break;
            case 1:
                ad.setAdUnitId(context.getString(R.string.admob_ad_unit_id_2));
                break;
            case 2:
                ad.setAdUnitId(context.getString(R.string.admob_ad_unit_id_3));
                break;
        }
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Logger.error("ad loaded");
                adLoading = false;
                // With five ads queued, the new ad is dropped and loading stops until showAd asks
                // again.
                if (loadedAds.size() < 5) {
                    loadedAds.offer(ad);
                    adIndex++;
                    handler.obtainMessage(0, adIndex).sendToTarget();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adLoading = false;
                // The index is unchanged, so the same ad unit is retried after one second.
                handler.sendEmptyMessageDelayed(0, 1000L);
            }
        });
        ad.loadAd(DecorationHelper.createAdRequest());
    }
}
