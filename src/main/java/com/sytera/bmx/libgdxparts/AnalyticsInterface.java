/*
 * Analytics calls the game makes: screen views, events, app open and stop, flush and country.
 */
package com.sytera.bmx.libgdxparts;

public interface AnalyticsInterface {

    void sendScreenView(String screenName);

    void trackEvent(String category, String action, String label, long value);

    void sendAppOpened();

    void sendAppStopped();

    void GoogleAnalyticsFlush();

    void sendCountryOpenedIn();



}
