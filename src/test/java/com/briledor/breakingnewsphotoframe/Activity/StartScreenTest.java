/*
 * Robolectric tests of the start screen against a local ApiServer. open sets the config URL on the
 * activity before its creation and then pumps the main looper until the loading dialog closes. The
 * tests check that the config fills the static ids, the URLs and the apps list, that Volley caches
 * the config, and that the built-in values remain when the server is down. They also check that
 * ads status 90 takes the config URL from the Firebase Realtime Database.
 */
package com.briledor.breakingnewsphotoframe.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.briledor.breakingnewsphotoframe.MoreApp.NEWS_MoreAppActivity;
import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.SelectFrameActivityfffffffff;
import com.briledor.breakingnewsphotoframe.NewsPhotoFrame.ShowSaveImageActivity;
import com.briledor.breakingnewsphotoframe.R;
import com.google.firebase.database.FirebaseDatabase;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import stub.host.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
        // status90ReadsTheRemoteConfigTreeForTheConfigUrl changes this static, so it is put back
        // for the tests that follow.
        NEWS_StartActivity.adsStatus = "1";
    }

    private static NEWS_StartActivity open(String adsUrl) throws Exception {
        ActivityController<NEWS_StartActivity> controller = Robolectric.buildActivity(NEWS_StartActivity.class);
        // Set through the controller before setup, so that onCreate already sees the new URL.
        controller.get().adsUrl = adsUrl;
        NEWS_StartActivity activity = controller.setup().get();
        // Polls for up to 10 s, running posted callbacks, until the config load closes the dialog.
        for (long end = System.currentTimeMillis() + 10000; activity.loadingDialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
        }
        assertFalse(activity.loadingDialog.isShowing());
        return activity;
    }

    private static void assertOpens(NEWS_StartActivity activity, int button, Class<?> screen) {
        activity.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreen() throws Exception {
        NEWS_StartActivity activity = open(server.adsUrl());
        assertOpens(activity, R.id.btn_create_video, NEWS_MainActivity.class);
        assertOpens(activity, R.id.btn_my_video, NEWS_MyVideosActivity.class);
        assertOpens(activity, R.id.btn_create_image, SelectFrameActivityfffffffff.class);
        assertOpens(activity, R.id.btn_my_images, ShowSaveImageActivity.class);
    }

    @Test
    public void configFillsIdsAppsOnceAndHyphenUrlsForStatus1AndIsCachedByTheAppsRule() throws Exception {
        // Cut down to whole seconds, because the server date behind the cache times has one-second
        // resolution.
        long before = System.currentTimeMillis() / 1000 * 1000;
        NEWS_StartActivity activity = open(server.adsUrl());
        long after = System.currentTimeMillis();
        assertEquals("stub-google-appid", NEWS_StartActivity.googleAppId);
        assertEquals("stub-google-interstitial-low5", NEWS_StartActivity.googleInterstitialLow5);
        assertEquals("stub-google-banner", NEWS_StartActivity.googleBannerId);
        assertEquals("stub-facebook-native", NEWS_StartActivity.facebookNativeId);
        assertEquals("stub-appnext-id", NEWS_StartActivity.appnextId);
        assertEquals(server.base + "/api/v3/get-cat-templates", NEWS_StartActivity.catVideoUrl);
        assertEquals(server.base + "/api/v3/get-templates", NEWS_StartActivity.videoListUrl);
        assertEquals(3, NEWS_StartActivity.moreApps.size());
        // A second opening must not append the apps again.
        open(server.adsUrl());
        assertEquals(3, NEWS_StartActivity.moreApps.size());

        DiskBasedCache cache = new DiskBasedCache(new File(activity.getCacheDir(), "volley"));
        cache.initialize();
        // Volley keys a request that is not a GET as its method number, a hyphen and the URL; 1 is
        // POST.
        Cache.Entry entry = cache.get("1-" + activity.adsUrl);
        // The soft expiry falls 3 minutes (180000 ms) after the load, and the hard expiry a full
        // 24 hours after it.
        assertTrue(entry.softTtl >= before + 180000 && entry.softTtl <= after + 180000);
        assertEquals(24 * 3600000 - 180000, entry.ttl - entry.softTtl);
        assertTrue(entry.serverDate >= before && entry.serverDate <= after);
        // The Last-Modified time comes from the config file's modification time, cut down to
        // seconds.
        assertEquals(new File(ApiServer.DATA, "config.json").lastModified() / 1000 * 1000, entry.lastModified);
    }

    @Test
    public void status0TakesTheGoogleFieldsWithUnderscores() throws Exception {
        // With ads_status 0, the URLs come from the fields that use underscores and the v2 API.
        open(server.adsUrl() + "&ads_status=0");
        assertEquals(server.base + "/api/v2/get_cat_templates", NEWS_StartActivity.catVideoUrl);
        assertEquals(server.base + "/api/v2/get_templates", NEWS_StartActivity.videoListUrl);
    }

    @Test
    public void serverDownKeepsTheBuiltInIdsAndUrlsAndTheButtonsWork() throws Exception {
        // With the server stopped, the config load fails, and the built-in defaults must be kept.
        server.stop();
        String banner = NEWS_StartActivity.googleBannerId;
        // The built-in API base is apiUrl with "myapp" replaced by "/v3/"; the action names then
        // get hyphens in place of underscores.
        String api = NEWS_MoreAppActivity.apiUrl.replace("myapp", "/v3/");
        NEWS_StartActivity activity = open(server.adsUrl());
        assertEquals(banner, NEWS_StartActivity.googleBannerId);
        assertEquals(api + NEWS_MainActivity.catTemplatesAction.replace("_", "-"), NEWS_StartActivity.catVideoUrl);
        assertEquals(api + NEWS_MainActivity.templatesAction.replace("_", "-"), NEWS_StartActivity.videoListUrl);
        assertOpens(activity, R.id.btn_create_video, NEWS_MainActivity.class);
    }

    @Test
    public void status90ReadsTheRemoteConfigTreeForTheConfigUrl() throws Exception {
        Map<String, String> remote = new HashMap<>();
        remote.put("ads_url", server.adsUrl() + "&ads_status=0");
        // Writes the config URL under the NewsVideo node, which the start screen reads when the
        // status is 90.
        FirebaseDatabase.getInstance().getReference("NewsVideo").setValue(remote);
        NEWS_StartActivity.adsStatus = "90";
        try {
            assertEquals(remote.get("ads_url"), open(server.adsUrl()).adsUrl);
        } finally {
            // Clears the node so that no other test reads this remote value.
            FirebaseDatabase.getInstance().getReference("NewsVideo").setValue(null);
        }
    }
}
