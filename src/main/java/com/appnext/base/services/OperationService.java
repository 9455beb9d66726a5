package com.appnext.base.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appnext.base.a.b.c_2;
import com.appnext.base.b.d_2;
import com.appnext.base.b.e_2;
import com.appnext.base.b.i_2;
import com.appnext.base.b.k;
import com.appnext.core.g_2;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;

public class OperationService
        extends IntentService {

    /** Tag to use for service context. */
    public static final String TAG = OperationService.class.getSimpleName();

    /**
     * Creates an OperationService.
     */
    public OperationService() {
        // The name given to the superclass names the worker thread that runs onHandleIntent.
        super(OperationService.class.getName());
    }

    /**
     * Checks whether the given {@code Intent} carries the detected-activities marker extra.
     *
     * @param intent intent to check.
     * @return true if the marker is present.
     */
    public static boolean hasDetectedActivities(final Intent intent) {
        // The marker counts only when the extra's value equals its own key. A null intent or one
        // without extras goes down the config path instead.
        if (intent == null) {
            return false;
        }
        final Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return false;
        }
        final String text = bundle.getString("com.appnext.sdk.DETECTED_ACTIVITIES");
        if (text == null) {
            return false;
        }
        return text.equals("com.appnext.sdk.DETECTED_ACTIVITIES");
    }

    /**
     * Process config intent.
     *
     * @param intent intent to process.
     */
    private void processConfigIntent(final Intent intent) {
        try {

            i_2.cG().init(this.getApplicationContext());

            d_2.init(this.getApplicationContext());
            com.appnext.base.a.a.a_2.g(this.getApplicationContext());

            // When k.p returns true, only the "lat" flag is stored and no operation runs for this
            // intent.
            if (k.p(OperationService.this.getApplicationContext())) {
                i_2.cG().putBoolean("lat", true);
            } else {
                String configObject = null;
                String action = null;
                Bundle extras = null;
                c_2 config = null;
                // A null intent leaves config null, so the method returns without running
                // anything.
                if (intent != null) {
                    configObject = intent.getStringExtra("config_data_obj");
                    action = intent.getStringExtra("action");
                    extras = intent.getExtras();
                    e_2.cz();
                    config = e_2.av(configObject);
                }
                if (config == null) {
                    return;
                }
                /*
                 * in case the run type is INTERVAL and it was run less than
                 * 4 seconds ago skip it
                 */
                String runType = config.bf();
                // Throttle: a non-"monitoring" config whose bh() is "interval" is skipped if it
                // last updated under 4000 ms ago. The time is read from key + "_lastupdate". A
                // missing entry defaults to 0, so the first run always passes. Example: last
                // update at 10,000 and now at 12,500 gives 2,500 < 4,000, so it is skipped.
                if (runType != null) {
                    if (!runType.equalsIgnoreCase("monitoring")) {
                        if ("interval".equalsIgnoreCase(config.bh())) {
                            if (System.currentTimeMillis() -
                                    i_2.cG().getLong(config.getKey() + "_lastupdate", 0) < 4 *
                                    1000) {
                                return;
                            }
                        }
                    }
                }
                // The "action" extra, when present, is used as the operation name in place of the
                // config key.
                com.appnext.base.operations.c_2.bG().a(!(action == null) ?
                        action : config.getKey(), config, extras);
            }
        } catch (Throwable t) {
            // Every Throwable, including errors, is caught and handed to g_2.c, so a bad config
            // cannot take the service down.
            g_2.c(t);
        }
    }

    /**
     * Rebroadcasts the detected activities of the given intent locally.
     *
     * @param intent intent holding an activity recognition result.
     */
    private void broadcastActivities(final Intent intent) {
        // This returns null when the intent holds no activity recognition result, and then nothing
        // is broadcast.
        final ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);
        if (result == null) {
            return;
        }
        // The cast to ArrayList lets the list go into the outgoing intent as a single extra.
        final ArrayList<DetectedActivity> detectedActivities =
                (ArrayList<DetectedActivity>) result.getProbableActivities();
        if (detectedActivities == null) {
            return;
        }
        final Intent intentToSend = new Intent("com.appnext.sdk.ACTIVITIES_BROADCAST_ACTION");
        intentToSend.putExtra("com.appnext.sdk.ACTIVITIES_EXTRA", detectedActivities);
        LocalBroadcastManager.getInstance(OperationService.this).sendBroadcast(intentToSend);
    }

    /**
     * Handles either a detected-activities intent, which is rebroadcast locally,
     * or a config operation intent.
     *
     * @param intent the intent to handle; may be null.
     */
    @Override
    public void onHandleIntent(final Intent intent) {
        // Intents carrying the detected-activities marker are only rebroadcast; all others are
        // treated as config operations.
        if (hasDetectedActivities(intent)) {
            broadcastActivities(intent);
        } else {
            processConfigIntent(intent);
        }
    }
}
