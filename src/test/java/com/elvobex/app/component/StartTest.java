/*
 * Launches the main activity under Robolectric and checks its start-up state: which fragments fill
 * the photo and bar containers, and how many interstitial ads are preloaded. A second test counts
 * interstitials shown across three sticker picks by watching how far the ad manager's adIndex
 * moves on each pick.
 */
package com.elvobex.app.component;

import android.arch.lifecycle.ViewModelProviders;

import com.elvobex.app.R;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.ui.EditBarFragment;
import com.elvobex.app.ui.HomeFragment;
import com.elvobex.app.ui.MainActivity;
import com.elvobex.app.viewmodel.MainViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.elvobex.app.TestSupport.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsHomeAndEditBarAndPreloadsFiveAds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // InterstitialAd.loadAd posts onAdLoaded to the main looper, so the loaded-ads count is
        // only complete after this idle.
        idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_photo) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_bar) instanceof EditBarFragment);
        assertEquals(5, InterstitialAdManager.getInstance().loadedAds.size());
    }

    @Test
    public void interstitialShowsOnPicksOneAndThreeNotTwo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        MainViewModel viewModel = ViewModelProviders.of(activity).get(MainViewModel.class);
        // An empty group is enough to fire stickerSelected; only the ad side effect is observed.
        StickerInfo sticker = new StickerInfo();
        sticker.group = new ArrayList<>();
        InterstitialAdManager ads = InterstitialAdManager.getInstance();

        int[] shown = new int[3];
        for (int pick = 0; pick < 3; pick++) {
            int before = ads.adIndex;
            viewModel.stickerSelected.setValue(sticker);
            idle();
            // A step of one in adIndex counts as one ad shown, so picks one, two and three give 1,
            // 0 and 1.
            shown[pick] = ads.adIndex - before;
        }
        assertArrayEquals(new int[] {1, 0, 1}, shown);
    }
}
