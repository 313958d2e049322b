/*
 * Handles the two answers of the first-launch privacy dialog: refusal is only reported to the
 * analytics library, while agreement records consent and continues the splash flow into the
 * permission step.
 */
package com.study.dizigui.ui;

import com.dotools.privacy.PrivacyDialog;
import com.dotools.umlibrary.UMPostUtils;
import com.study.dizigui.support.PrefsStore;

import vendor.logging.core.Logger;

class PrivacyPolicyCallback implements PrivacyDialog.PrivacyCallback {
    final SplashActivity activity;

    PrivacyPolicyCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onDisagree() {
        // Nothing here moves the splash flow on, so after a refusal the activity stays on screen
        // and asks nothing further.
        UMPostUtils.INSTANCE.submitPolicyGrant(activity, false);
    }

    @Override
    public void onAgree() {
        // Clearing the flag means SplashActivity skips the dialog on later launches and goes
        // straight to requestPermissions.
        PrefsStore.INSTANCE.put("isFirstAgreement", false);
        Logger.log("APPLICATION 初始化第三方SDK");
        // The analytics library is initialised only here, after consent, and before the grant is
        // submitted to it.
        UMPostUtils.INSTANCE.init(activity);
        UMPostUtils.INSTANCE.submitPolicyGrant(activity, true);
        activity.requestPermissions();
    }
}
