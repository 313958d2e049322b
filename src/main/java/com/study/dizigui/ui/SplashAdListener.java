/*
 * Forwards every splash ad event (show, finish, click, skip) to SplashActivity.jumpToMain, whose
 * flag decides whether that call navigates to the main screen or just waits for the activity's
 * next resume.
 */
package com.study.dizigui.ui;

import com.vallelia.news.splashlibrary.callback.SplashListener;

class SplashAdListener implements SplashListener {
    final SplashActivity activity;

    SplashAdListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onShow() {
        activity.jumpToMain();
    }

    @Override
    public void onFinish() {
        activity.jumpToMain();
    }

    @Override
    public void onClick() {
        activity.jumpToMain();
    }

    @Override
    public void onSkip() {
        activity.jumpToMain();
    }
}
