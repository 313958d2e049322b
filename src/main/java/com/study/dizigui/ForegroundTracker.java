/*
 * Tracks activity resume and pause to set the static App.foreground flag when the app comes back
 * to the screen it left. onActivityResumed compares the resumed activity's local class name with
 * the one saved by the last onActivityPaused. On a match, or whenever SplashActivity resumes, it
 * sets the flag and posts a reset to false 600 ms later on app.handler. onActivityPaused clears
 * the flag unless SplashActivity is the one pausing.
 */
package com.study.dizigui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import vendor.logging.core.Logger;

class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    final App app;
    String resumedActivityName;
    String pausedActivityName;

    ForegroundTracker(App app){
        this.app=app;
        // Empty strings keep both names non-null before any activity has resumed or paused.
        resumedActivityName="";
        pausedActivityName="";
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedActivityName=activity.getLocalClassName();

        // Example: after activity A pauses, resuming A sets the flag; resuming a different
        // activity B that is not SplashActivity returns early and leaves the flag unchanged.
        if(!resumedActivityName.equals(pausedActivityName)&&!"SplashActivity".equals(activity.getClass().getSimpleName())){
            return;
        }
        App.foreground = true;
        // The flag is cleared again shortly after returning
        this.app.handler.postDelayed(()->{
            App.foreground = false;
            Logger.log("重置回到应用状态");

        },600);

        Logger.log("回到应用");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedActivityName=activity.getLocalClassName();
        // Pausing SplashActivity leaves the flag as it is.
        if(!"SplashActivity".equals(activity.getClass().getSimpleName()))
            App.foreground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
