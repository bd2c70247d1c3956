/*
 * Decides whether to show an app-rating prompt from four values kept in Prefs: a "don't show
 * again" flag, a launch counter, the first-launch time and an update switch. init builds one
 * static instance whose constructor seeds missing keys and counts the launch. showAppRating then
 * checks these against the day and launch thresholds, which are held only in memory. getInstance
 * throws until init has run.
 */
package com.zenvafen.helper;

import android.content.Context;

import es.dmoral.prefs.Prefs;

public class AppRating {
    private static final String DONT_SHOW_APP_RATING_AGAIN_KEY = "DONT_SHOW_APP_RATING_AGAIN";
    private static final String LAUNCH_COUNT_RATING_KEY = "LAUNCH_COUNT_RATING";
    private static final String DATE_FIRST_LAUNCH = "DATE_FIRST_LAUNCH";
    private static final String ENABLE_UPDATE_APP_RATING_KEY = "ENABLE_UPDATE_APP_RATING";

    private static AppRating instance;

    public static AppRating getInstance() {
        if (instance == null) {
            throw new RuntimeException("Did you for get to call AppRating.init() in App class?");
        }
        return instance;
    }

    /**
     * Once an instance exists, later calls are ignored together with their thresholds; change
     * those through the setters instead.
     */
    public static void init(Context context, int dayUntilShowAgain, int launchCountUntilShowAgain) {
        if (instance == null) {
            instance = new AppRating(context, dayUntilShowAgain, launchCountUntilShowAgain);
        }
    }

    private Prefs prefs;
    private int launchCountUntilShowAgain;
    private int dayUntilShowAgain;

    /**
     * The setters change only the in-memory threshold, so a new process starts again from the
     * values passed to init.
     */
    public void setDayUntilShowAgain(int days) {
        this.dayUntilShowAgain = days;
    }

    public void setLaunchCountUntilShowAgain(int launchCount) {
        this.launchCountUntilShowAgain = launchCount;
    }

    public AppRating(Context context, int dayUntilShowAgain, int launchCountUntilShowAgain) {
        this.dayUntilShowAgain = dayUntilShowAgain;
        this.launchCountUntilShowAgain = launchCountUntilShowAgain;

        prefs = Prefs.with(context);
        if (!prefs.contains(DONT_SHOW_APP_RATING_AGAIN_KEY)) {
            prefs.writeBoolean(DONT_SHOW_APP_RATING_AGAIN_KEY, false);
        }
        // The first construction stores 0 and each later one adds 1, so on the third launch the
        // count is 2.
        if (!prefs.contains(LAUNCH_COUNT_RATING_KEY)) {
            prefs.writeInt(LAUNCH_COUNT_RATING_KEY, 0);
        } else {
            increaseLaunchCount();
        }
        if (!prefs.contains(DATE_FIRST_LAUNCH)) {
            prefs.writeLong(DATE_FIRST_LAUNCH, System.currentTimeMillis());
        }
        // Reset to true on each construction, so disableUpdate holds only until the next instance.
        prefs.writeBoolean(ENABLE_UPDATE_APP_RATING_KEY, true);
    }

    public boolean isRateMyAppDisabled() {
        return prefs.readBoolean(DONT_SHOW_APP_RATING_AGAIN_KEY);
    }

    public void enableShowAppRate() {
        prefs.writeBoolean(DONT_SHOW_APP_RATING_AGAIN_KEY, false);
    }

    public void disableShowAppRate() {
        prefs.writeBoolean(DONT_SHOW_APP_RATING_AGAIN_KEY, true);
    }

    public boolean hasExceededSpecifiedLaunches() {
        int launchCount = prefs.readInt(LAUNCH_COUNT_RATING_KEY);
        return launchCount >= launchCountUntilShowAgain;
    }

    public boolean hasExceededDaysSinceFirstLaunch() {
        long dateFirstLaunchInMillisecond = prefs.readLong(DATE_FIRST_LAUNCH);
        long nowInMillisecond = System.currentTimeMillis();
        // The 24L makes the product long, because int arithmetic overflows past 24 days; 30 days
        // correctly gives 2,592,000,000 ms.
        return dateFirstLaunchInMillisecond + dayUntilShowAgain*24L*60*60*1000 <= nowInMillisecond;
    }

    public void resetLaunchCount() {
        prefs.writeInt(LAUNCH_COUNT_RATING_KEY, 0);
    }

    public void increaseLaunchCount() {
        prefs.writeInt(LAUNCH_COUNT_RATING_KEY, prefs.readInt(LAUNCH_COUNT_RATING_KEY)+1);
    }

    public int getLaunchCount() {
        return prefs.readInt(LAUNCH_COUNT_RATING_KEY);
    }

    public long getDateFirstLaunch() {
        return prefs.readLong(DATE_FIRST_LAUNCH);
    }

    private boolean canUpdate(){
        return prefs.readBoolean(ENABLE_UPDATE_APP_RATING_KEY);
    }

    public void disableUpdate(){
        prefs.writeBoolean(ENABLE_UPDATE_APP_RATING_KEY, false);
    }

    public boolean showAppRating() {
        if (isRateMyAppDisabled()) {
            return false;
        }
        // Example: not disabled, switch on, 2 of 7 days elapsed, but a count of 5 against a
        // threshold of 5 gives true, since either threshold suffices.
        return canUpdate() && (hasExceededDaysSinceFirstLaunch() || hasExceededSpecifiedLaunches());
    }
}
