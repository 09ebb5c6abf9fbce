/*
 * Starts a local StickerServer serving a text file of stickers, points base_url at it, and opens
 * MoreFragment through the sticker dialog's tv_more button. Stickers arrive 24 per page as the
 * list scrolls. Using a sticker moves its group into the main view model and closes the dialog.
 * With no network, a snackbar's retry action loads the first page. A refresh restarts paging from
 * the first page.
 */
package com.elvobex.app.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvobex.app.R;
import com.elvobex.app.model.StickerInfo;
import com.elvobex.app.viewmodel.MainViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stickerserver.StickerServer;

import static com.elvobex.app.TestSupport.idle;
import static com.elvobex.app.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {
  MainActivity act;
  HttpServer server;

  @Before public void setUp() throws Exception {
    act = Robolectric.setupActivity(MainActivity.class);
    // Port 0 takes any free port; the real port is read back from the server address below.
    server = StickerServer.start(0, "stubs/stickerserver/stickers.txt");
    PreferenceManager.getDefaultSharedPreferences(act).edit()
        .putString("base_url", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
  }

  @After public void tearDown() {
    server.stop(0);
  }

  MoreFragment open() {
    act.findViewById(R.id.tv_sticker).performClick();
    idle();
    // The dialog is found by tag in the activity, but MoreFragment lives in the dialog's child
    // fragment manager.
    DialogFragment d = (DialogFragment) act.fragmentManager.findFragmentByTag("StickerDialogFragment");
    d.getDialog().findViewById(R.id.tv_more).performClick();
    idle();
    return (MoreFragment) d.getChildFragmentManager().findFragmentByTag("MoreFragment");
  }

  @Test public void browsePagesAndUseSticker() {
    MoreFragment f = open();
    RecyclerView rv = f.mRecyclerView;
    // The first page must be loaded and laid out before scrolling can request the next one.
    waitFor(() -> f.stickers.size() == 24 && rv.getChildCount() > 0);
    rv.scrollBy(0, 100);
    waitFor(() -> f.stickers.size() == 48);
    // The third page loads with the second page's last sticker in view.
    rv.scrollBy(0, 100000);
    waitFor(() -> f.stickers.size() == 72);
    // Brings position 71, the last loaded sticker, into view as the last child, which the lines
    // below rely on.
    rv.scrollToPosition(71);
    idle();
    View item = rv.getChildAt(rv.getChildCount() - 1);
    assertEquals(71, rv.getChildAdapterPosition(item));
    StickerInfo sticker = (StickerInfo) f.stickers.get(71).payload;
    // Sticker 71 closes its group, so the group's last member is the sticker itself.
    assertSame(sticker.group.get(sticker.group.size() - 1), sticker);
    item.performClick();
    idle();
    MainViewModel vm = ViewModelProviders.of(act).get(MainViewModel.class);
    assertNull(act.fragmentManager.findFragmentByTag("StickerDialogFragment"));
    assertTrue(act.fragmentManager.findFragmentById(R.id.fl_bar) instanceof StickerBarFragment);
    // Tapping hands the sticker's whole group of 24 to the main view model.
    assertEquals(24, vm.stickerGroup.size());
    assertEquals(sticker.group, vm.stickerGroup);
  }

  @Test public void noNetworkShowsNoNetSnackbarWhoseRetryLoads() {
    ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo net = cm.getActiveNetworkInfo();
    // Clearing the active network makes the fragment report no network instead of requesting; the
    // saved info is put back before retrying.
    shadowOf(cm).setActiveNetworkInfo(null);
    MoreFragment f = open();
    View root = f.getView().getRootView();
    waitFor(() -> root.findViewById(R.id.snackbar_text) != null);
    TextView text = root.findViewById(R.id.snackbar_text);
    assertEquals(act.getString(R.string.no_net), text.getText().toString());
    shadowOf(cm).setActiveNetworkInfo(net);
    root.findViewById(R.id.snackbar_action).performClick();
    waitFor(() -> f.stickers.size() == 24);
  }

  @Test public void refreshStartsAgainFromFirstPage() {
    MoreFragment f = open();
    waitFor(() -> f.stickers.size() == 24);
    ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(f.mRefreshLayout, "mListener")).onRefresh();
    waitFor(() -> !f.loading);
    // After the refresh, cursor is back at its starting value of 395 and only one page of 24 is
    // held.
    assertEquals(395, f.cursor);
    assertEquals(24, f.stickers.size());
  }
}
