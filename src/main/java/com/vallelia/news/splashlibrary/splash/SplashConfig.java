/*
 * Holds the settings for showing a splash ad: the host activity passed to the constructor, the
 * container view group, the listener, a position id, texts, a duration and preload and countdown
 * flags. Each setter stores its value and returns this, so calls chain in one expression, for
 * example new SplashConfig(activity).setPosId(id).setContainer(group).setDuration(5).
 */
package com.vallelia.news.splashlibrary.splash;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.news.splashlibrary.callback.SplashListener;

/**
 * 开屏广告配置类
 */
public class SplashConfig {

    private String posId;
    private String buttonText; //按钮文本
    private String description; //描述
    private ViewGroup container;
    /**
     * A boxed Long, so getTimeout can return null, unlike the primitive duration, which reads 0
     * until setDuration is called.
     */
    private Long timeout;
    private SplashListener ad;
    private FragmentActivity activity;
    private String subtitle;
    private int duration;
    private boolean preload;
    private String imageUrl;
    private boolean showCountdown;

    /**
     * Only the activity is set here and has no setter; every other field starts at its Java
     * default: null for references, 0 for duration, false for the two flags.
     */
    public SplashConfig(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The listener is stored as given, with no null check, and getAd returns that same reference.
     */
    public SplashConfig setAd(SplashListener ad) {
        this.ad = ad;
        return this;
    }

    public SplashListener getAd() {
        return ad;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public SplashConfig setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public String getButtonText() {
        return buttonText;
    }
    public SplashConfig setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public SplashConfig setDescription(String description) {
        this.description = description;
        return this;
    }

    public Long getTimeout() {
        return timeout;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The flag is read back through isPreload; this class does nothing else with it.
     */
    public SplashConfig setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }

    public String getPosId() {
        return posId;
    }

    public SplashConfig setPosId(String posId) {
        this.posId = posId;
        return this;
    }


    public boolean isShowCountdown() {
        return showCountdown;
    }

    public int getDuration() {
        return duration;
    }

    public SplashConfig setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public boolean isPreload() {
        return preload;
    }
}
