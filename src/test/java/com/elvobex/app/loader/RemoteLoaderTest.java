/*
 * Points the base_url preference at a MockWebServer and checks how RemoteLoader.loadStickers turns
 * server outcomes into results. A refused connection yields the connect_fail string, a non-JSON
 * body yields an empty list, and an empty JSON object yields "error". The last test checks the
 * query string HttpClient builds from a parameter map.
 */
package com.elvobex.app.loader;

import android.preference.PreferenceManager;

import com.elvobex.app.App;
import com.elvobex.app.R;
import com.elvobex.app.component.HttpClient;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static com.elvobex.app.TestSupport.result;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RemoteLoaderTest {
    @Rule public MockWebServer server = new MockWebServer();

    @Before public void setUp() {
        // commit writes synchronously, so the URL is stored before the loader reads it.
        PreferenceManager.getDefaultSharedPreferences(App.getInstance()).edit()
                .putString("base_url", "http://" + server.getHostName() + ":" + server.getPort()).commit();
    }

    Object load(String body) {
        server.enqueue(new MockResponse().setBody(body));
        return result(RemoteLoader.loadStickers(395));
    }

    @Test public void serverDownGivesConnectFail() throws Exception {
        // Shutting the server down before any request makes the connection fail.
        server.shutdown();
        assertEquals(App.getInstance().getString(R.string.connect_fail), load(""));
    }

    @Test public void unparseableBodyGivesEmptyPage() {
        assertEquals(new ArrayList<>(), load("<html>oops"));
    }

    @Test public void missingBenkkstudioGivesError() {
        assertEquals("error", load("{}"));
    }

    @Test public void queryDropsNullsAndEncodesValues() throws Exception {
        server.enqueue(new MockResponse());
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("a", 1);
        // The null entry must be left out of the query entirely, and the space and ampersand in c
        // are encoded as + and %26 so the value stays one parameter.
        params.put("b", null);
        params.put("c", "x y&z");
        HttpClient.getInstance().get("/p", params);
        assertEquals("/p?a=1&c=x+y%26z", server.takeRequest().getPath());
    }
}
