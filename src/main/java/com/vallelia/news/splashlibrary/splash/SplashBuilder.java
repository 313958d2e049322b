/*
 * Stores host-side splash settings on top of SplashConfig and serves them per ad network. Several
 * networks share one value: appId is returned as both the Tt and the Baidu app id, and
 * SplashConfig's getPosId result is returned as the Gdt, Tt and Baidu position id alike.
 */
package com.vallelia.news.splashlibrary.splash;

import androidx.fragment.app.FragmentActivity;

/**
 * 开屏广告构建类：宿主设置，SplashScreen读取
 */
public class SplashBuilder extends SplashConfig {

    private String appId;
    private String appKey;
    private boolean showSkip;
    private int backgroundRes;
    private boolean showIdoLogo;
    private boolean hideBottom;
    private Long ksNativePosID;

    public SplashBuilder(FragmentActivity activity) {
        super(activity);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setShowSkip(boolean showSkip) {
        this.showSkip = showSkip;
    }

    /**
     * The logo resource is stored as the background resource, so getBackgroundRes returns whatever
     * was passed here.
     */
    public void setLogoRes(int logoRes) {
        this.backgroundRes = logoRes;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public boolean isShowIdoLogo() {
        return showIdoLogo;
    }

    public boolean isHideBottom() {
        return hideBottom;
    }

    public String getGdtPosId() {
        return getPosId();
    }

    public String getTtAppId() {
        return appId;
    }

    public String getTtPosId() {
        return getPosId();
    }

    public Long getKsNativePosID() {
        return ksNativePosID;
    }

    public String getBaiduAppId() {
        return appId;
    }

    public String getBaiduPosId() {
        return getPosId();
    }
}
