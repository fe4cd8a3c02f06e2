/*
 * Reports game activity to Google Analytics through one tracker, built in the constructor from the
 * given key and shared by every send. Screen views go out as app-view hits. App open, stop and
 * country are sent as "app action" events through trackEvent. The stored activity supplies the
 * shared preferences and the locale.
 */
package com.sytera.stickmanstunts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sytera.bmx.libgdxparts.AnalyticsInterface;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AndroidGoogleAnalyitics implements AnalyticsInterface {

    private GoogleAnalytics analytics;
    private Tracker tracker;

   private Activity act;

    public Tracker getTracker(Context context) {
       return tracker;
    }

    public GoogleAnalytics getGaInstance() {
        return analytics;
    }

    public AndroidGoogleAnalyitics(Activity act, Context context, String analyticsKey) {
        this.act = act;

        analytics = GoogleAnalytics.getInstance(context);

        tracker =  analytics.newTracker(analyticsKey);

        Log.v("GAV me", "analytics inited " + analyticsKey);
    }

    @Override
    public void sendScreenView(String screenName) {
        // The screen name is set on the tracker before sending, so the hit built next carries it.
        getTracker(act).setScreenName(screenName);
        getTracker(act).send(new HitBuilders.AppViewBuilder().build());

    }

    @Override
    public void sendAppOpened() {
        try {
            // The "firstTime" flag defaults to true and is overwritten with false on every call.
            // The label therefore reads "is first time: true" only on the first open after the
            // preferences are empty.
            SharedPreferences sharedPrefs = act.getSharedPreferences("Analytics", Activity.MODE_PRIVATE);
            boolean firstTime = sharedPrefs.getBoolean("firstTime", true);
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("firstTime", false);
            editor.commit();
            trackEvent("app action", "app opened", "is first time: " + firstTime, 0);
        } catch (Exception e) {

        }
    }





    @Override
    public void trackEvent(String category, String action, String label, long value) {
        // Callers in this class always pass 0 as the value, so only category, action and label
        // tell events apart.
        getTracker(act).send(new HitBuilders.EventBuilder()
                .setCategory(category).setAction(action).setLabel(label).setValue(value).build());
    }

    @Override
    public void GoogleAnalyticsFlush() {

    }

    @Override
    public void sendCountryOpenedIn(){
       // This is the locale's country code, such as "US", or an empty string when the locale names
       // no country.
       String country =  act.getResources().getConfiguration().locale.getCountry();
        trackEvent("app action", "user Country", country, 0);
            }

    @Override
    public void sendAppStopped() {

        trackEvent("app action", "app stopped", "app stopped", 0);



    }

}
