/*
 * Tracks whether any activity is started and which activity last resumed, as a callback registered
 * with the Application. onActivityStarted and onActivityStopped keep a started count that flips
 * the foreground flag at the first start and the last stop. Resume, stop and destroy maintain the
 * current activity that getCurrentAdsActivity hands out.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorvofen.xytx.film.base.BaseAdsActivity;

import app.network3.Logger;
import range.MathUtils;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final String tag = "AppLifecycle";
    /**
     * Number of started, not yet stopped, activities; only the lifecycle callbacks write it.
     */
    public int startedCount = 0;
    /**
     * Volatile so a reader on another thread sees the latest value set by the callbacks.
     */
    public volatile Activity currentActivity;
    public volatile boolean foreground;

    public final boolean isForeground() {
        return this.foreground;
    }

    public final BaseAdsActivity getCurrentAdsActivity() {
        // Reads the field once, so the null, finishing and type checks and the cast all apply to
        // the same activity even if a callback replaces it meanwhile.
        Activity activity = this.currentActivity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        if (activity instanceof BaseAdsActivity) {
            return (BaseAdsActivity) activity;
        }
        return null;
    }

    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(@NonNull Activity activity) {
        this.startedCount++;
        // Moving between activities starts the new one before the old one stops, so the count goes
        // 1, 2, 1 and never passes this test again. Only the first start after the count reached
        // zero does.
        if (this.startedCount == 1 && !this.isForeground()) {
            this.foreground = (this.startedCount > 0);
            Logger.INSTANCE.logError("ActLifecycleCallback","进入前台:isForeground:"+this.isForeground() + " ---startedCount:"+startedCount);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        this.currentActivity = activity;
        Logger.INSTANCE.logDebug(this.tag, "resumed: " + activity.getClass().getSimpleName());
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
        // Decrements with 0 passed as the floor to MathUtils.coerceAtLeast, so a stop without a
        // matching start does not drive the count negative.
        this.startedCount = MathUtils.coerceAtLeast(this.startedCount - 1, 0);
        // Example: two started activities give a count of 2. Stopping one leaves 1 and foreground
        // stays true; stopping the other reaches 0 and switches to background.
        if (this.startedCount == 0 && this.isForeground()) {
            this.foreground = false;
            Logger.INSTANCE.logError("ActLifecycleCallback","进入后台:isForeground:"+this.isForeground() + " ------startedCount:"+startedCount);
        }
        // Clears the field only if the stopped activity is the current one, so a late stop of the
        // previous activity does not erase the newly resumed one.
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        if (this.currentActivity == activity) {
            this.currentActivity = null;
        }
    }

}
