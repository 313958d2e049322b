/*
 * Runs the launch sequence: optional privacy dialog, permission request, splash ad, then the main
 * screen. Consent is read from PrefsStore; with it the dialog is skipped, without it
 * PrivacyPolicyCallback calls requestPermissions after agreement. Every permission outcome funnels
 * into showAdOrJump, which starts the ad once, and every ad event from SplashAdListener calls
 * jumpToMain. jumpToMain and the lifecycle methods share isResumed, so leaving for the main screen
 * waits until the activity is in the foreground.
 */
package com.study.dizigui.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import com.study.dizigui.R;

import com.dotools.privacy.PrivacyDialog;
import com.dotools.umlibrary.UMPostUtils;
import com.vallelia.news.splashlibrary.splash.SplashBuilder;
import com.vallelia.news.splashlibrary.splash.SplashScreen;
import com.study.dizigui.support.PrefsStore;
import com.study.dizigui.ui.main.MainActivity;
import com.tools.permissions.library.DOPermissions;

import java.util.List;

public class SplashActivity extends BaseActivity implements DOPermissions.DOPermissionsCallbacks {

    private FrameLayout adContainer;

    private String[] permissions = {};

    boolean isResumed = false;
    /**
     * Read from the launching intent and passed on unchanged to MainActivity.
     */
    private boolean fromResume = false;
    private SplashScreen splashAd;
    /**
     * Guards showAdOrJump so the ad is started only once even if it is reached more than once.
     */
    boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adContainer = findViewById(R.id.container);
        if (getIntent() != null) {
            // Defaults to false when the extra is absent.
            fromResume = getIntent().getBooleanExtra("isResume", false);
        }
        SplashBuilder splashBuilder = new SplashBuilder(this);
        splashBuilder.setContainer(adContainer);
        splashBuilder.setAppId("YOUR_APP_ID");
        splashBuilder.setAppKey("YOUR_APP_KEY");
        splashBuilder.setPosId("YOUR_POS_ID");
        splashBuilder.setShowSkip(true);
        splashBuilder.setLogoRes(R.drawable.splash_logo);
        splashBuilder.setAd(new SplashAdListener(this));
        splashAd = new SplashScreen(splashBuilder);
        // Defaults to true, so a fresh install always sees the privacy dialog first.
        boolean isFirstAgreement = PrefsStore.INSTANCE.getBoolean("isFirstAgreement", true);
        if (isFirstAgreement) {
            final PrivacyDialog privacyDialog = new PrivacyDialog(
                    this,
                    "1.手机设备信息：我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过安装列表以及地理位置校准报表数据准确性，提供基础反作弊能力。\n" +
                            "2.存储权限：保存图片功能需要存储权限，如不允许将在具体业务使用时询问。\n" +
                            "3.网络访问权限：用于获取当前网络状态。\n" +
                            "4.获取WiFi状态：用于获取WiFi状态判断网络质量。\n" +
                            "5.应用程序列表信息：穿山甲SDK和优汇量SDK需要该权限提升广告匹配精准率。\n");
            privacyDialog.setCallback(new PrivacyPolicyCallback(this));
            privacyDialog.show();
        } else {
            requestPermissions();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave the splash before the flow reaches
        // the main screen.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        // Cleared while paused so jumpToMain only arms the flag instead of navigating in the
        // background.
        isResumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to DOPermissions, which reports them back through onPermissionsGranted
        // or onPermissionsDenied.
        DOPermissions.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // True here only if jumpToMain armed the flag while the activity was paused, e.g. an ad
        // event arriving after the user left; returning then completes the jump.
        if (isResumed) {
            jumpToMain();
        }
        isResumed = true;
    }

    // The first call only arms the flag; the next one opens the main screen
    final void jumpToMain() {
        if (isResumed) {
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            intent.putExtra("isResume", fromResume);
            startActivity(intent);
            finish();
        } else {
            isResumed = true;
        }
    }

    final void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Whether the check passes or the request is shown, the flow ends in showAdOrJump
            // through one of the callbacks.
            if (!DOPermissions.getInstance().hasPermission(this, permissions)) {
                // Request code 11 is what DOPermissions passes back to the granted and denied
                // callbacks.
                DOPermissions.getInstance().requestPermissions(this, "运行程序需要权限", 11, permissions);
            } else {
                showAdOrJump();
            }
        } else {
            // Below Android M permissions are granted at install, so the ad step starts directly.
            showAdOrJump();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Denial does not block the app; the flow continues exactly as when granted.
        showAdOrJump();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        showAdOrJump();
    }

    private void showAdOrJump() {
        if (splashAd != null) {
            if (!adShown) {
                splashAd.checkNetworkAndStart();
                adShown = true;
            }
        } else {
            // Set first so that jumpToMain navigates immediately instead of merely arming the
            // flag.
            isResumed = true;
            jumpToMain();
        }
    }
}
