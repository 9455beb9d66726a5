/*
 * Exercises the more-apps screen, the privacy page, the background OperationService and the
 * application class. The first test points the start screen at a local stub server through adsUrl,
 * waits for its loading dialog to close, and follows the back press into the more-apps list. The
 * service tests call onHandleIntent directly and then read what it left behind. That is either a
 * local broadcast or values in the "appnext_settings" preferences, which runConfig reads back as a
 * key's last-run time.
 */
package com.briledor.breakingnewsphotoframe;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appnext.base.services.OperationService;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_PrivacyActivity;
import com.briledor.breakingnewsphotoframe.Activity.NEWS_StartActivity;
import com.briledor.breakingnewsphotoframe.MoreApp.NEWS_MoreAppActivity;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import stub.host.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsServiceTest {

    /**
     * Pops the next intent the activity started, or null when there is none.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backOnStartScreenListsConfigAppsOpensLinkAndLeaves() throws Exception {
        // The server is stopped in the finally block so a failed assertion does not leave it
        // running for later tests.
        ApiServer server = ApiServer.start(0);
        try {
            ActivityController<NEWS_StartActivity> controller = Robolectric.buildActivity(NEWS_StartActivity.class);
            // adsUrl is set on the built but not yet created activity, so onCreate already uses
            // the stub server's address.
            controller.get().adsUrl = server.adsUrl();
            NEWS_StartActivity start = controller.setup().get();
            // Each pass runs pending main-looper tasks and then sleeps 10 ms, so work finished on
            // other threads can post back and dismiss the dialog. After 20 seconds the loop gives
            // up and leaves the failure to the assertions.
            long deadline = System.currentTimeMillis() + 20000;
            while (start.loadingDialog.isShowing() && System.currentTimeMillis() < deadline) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(10);
            }
            start.onBackPressed();
            NEWS_MoreAppActivity more = Robolectric.buildActivity(NEWS_MoreAppActivity.class, next(start)).setup().get();
            ListView list = more.findViewById(R.id.lv_more_apps);
            // A Robolectric ListView creates no rows until they are populated, so getChildCount
            // would be 0 without this call.
            shadowOf(list).populateItems();
            // The stub is expected to yield three apps; the second row's name and its market link
            // are checked.
            assertEquals(3, list.getChildCount());
            assertEquals("News Video Maker", ((TextView) list.getChildAt(1).findViewById(R.id.tv_app_name)).getText().toString());

            shadowOf(list).performItemClick(1);
            Intent link = next(more);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("market://details?id=com.example.newsvideo", link.getDataString());

            more.findViewById(R.id.btn_exit).performClick();
            assertTrue(more.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void privacyShowsPolicyKeepsJournaldevLinksAndHandsOthersOut() {
        NEWS_MoreAppActivity more = Robolectric.buildActivity(NEWS_MoreAppActivity.class).setup().get();
        more.findViewById(R.id.btn_privacy).performClick();
        Intent open = next(more);
        assertEquals(NEWS_PrivacyActivity.class.getName(), open.getComponent().getClassName());

        NEWS_PrivacyActivity privacy = Robolectric.buildActivity(NEWS_PrivacyActivity.class, open).setup().get();
        WebView web = privacy.findViewById(R.id.webView);
        // The page is expected to load the URL held in the privicy string resource.
        assertEquals(privacy.getString(R.string.privicy), shadowOf(web).getLastLoadedUrl());
        // Returning false keeps a link on that host inside the WebView, so no intent is started.
        // Any other URL returns true and is handed out as an ACTION_VIEW intent carrying that URL.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.journaldev.com/terms"));
        assertNull(next(privacy));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/ad"));
        assertEquals("https://example.org/ad", next(privacy).getDataString());
    }

    @Test
    public void detectedActivitiesAreRebroadcastLocally() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION"));
        List<DetectedActivity> activities = new ArrayList<>(Arrays.asList(
                new DetectedActivity(DetectedActivity.WALKING, 80), new DetectedActivity(DetectedActivity.STILL, 20)));
        // The first extra marks the intent as a detected-activities message; the recognition
        // result is stored under the location library's internal result key.
        Intent intent = new Intent()
                .putExtra("com.appnext.sdk.DETECTED_ACTIVITIES", "com.appnext.sdk.DETECTED_ACTIVITIES")
                .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT",
                        new ActivityRecognitionResult(activities, 1000L, 500L));

        // onHandleIntent runs on the test thread, but the local broadcast it sends is delivered
        // through the main looper, so the idle must come before the receipts are counted.
        Robolectric.setupService(OperationService.class).onHandleIntent(intent);
        shadowOf(getMainLooper()).idle();

        assertEquals(1, received.size());
        // The same two activities, in the same order, must come back under the ACTIVITIES_EXTRA
        // key.
        assertEquals(activities, received.get(0).getParcelableArrayListExtra("com.appnext.sdk.ACTIVITIES_EXTRA"));
    }

    /**
     * Sends a repeating interval config for key "loc" and returns "loc_lastupdate", or 0 if the
     * service never stored one.
     */
    private static long runConfig(SharedPreferences settings) {
        Robolectric.setupService(OperationService.class).onHandleIntent(new Intent().putExtra("config_data_obj",
                "{\"key\":\"loc\",\"run_type\":\"repeat\",\"interval_type\":\"interval\"}"));
        return settings.getLong("loc_lastupdate", 0);
    }

    @Test
    public void intervalConfigRunLessThanFourSecondsAfterItsLastRunIsSkipped() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("appnext_settings", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the service sees the seeded time. A time 3000 ms ago
        // falls inside the four-second window, so the run is skipped and the value comes back
        // unchanged. A time 4100 ms ago falls outside it, so a new time is stored, which must be
        // later than old + 4000.
        long recent = System.currentTimeMillis() - 3000;
        settings.edit().putLong("loc_lastupdate", recent).commit();
        assertEquals(recent, runConfig(settings));

        long old = System.currentTimeMillis() - 4100;
        settings.edit().putLong("loc_lastupdate", old).commit();
        assertTrue(runConfig(settings) > old + 4000);
    }

    @Test
    public void limitedAdTrackingStoresOnlyTheLatFlag() {
        SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("appnext_settings", Context.MODE_PRIVATE);
        // With limited ad tracking set, the config is expected not to run, leaving loc_lastupdate
        // at 0, while the "lat" flag is written as true.
        settings.edit().putBoolean("limit_ad_tracking", true).commit();

        assertEquals(0, runConfig(settings));
        assertTrue(settings.getBoolean("lat", false));
    }

    @Test
    public void baseAppIsTheApplicationAndKeepsItsInstance() {
        // getInstance must return the very object Robolectric created as the application.
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getInstance());
    }
}
