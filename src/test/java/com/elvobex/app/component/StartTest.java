package com.elvobex.app.component;

import com.elvobex.app.R;
import com.elvobex.app.ui.EditBarFragment;
import com.elvobex.app.ui.HomeFragment;
import com.elvobex.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.elvobex.app.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launchShowsHomeAndEditBarAndPreloadsFiveAds() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_photo) instanceof HomeFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_bar) instanceof EditBarFragment);
        assertEquals(5, InterstitialAdManager.getInstance().loadedAds.size());
    }
}
