/*
 * Describes one banner record: its image, action type and target URL, ordering number, course
 * position, owning application and package, deleted flag, and create and update times. All fields
 * are boxed types or Strings, so any of them can be null when absent. Only the action URL getter
 * derives a value; every other member reads or writes its field directly.
 */
package com.study.dizigui.bean;

public class BannerDo {

    private String bannerActionType;
    private String bannerActionUrl;
    private String bannerApplicationId;
    private Long bannerCreateTime;
    private String bannerId;
    private String bannerImageUrl;
    /**
     * A nullable Boolean, so a caller that unboxes it into a plain boolean condition needs a null
     * check first.
     */
    private Boolean bannerIsDeleted;
    private Integer bannerNo;
    private String bannerPackName;
    private Long bannerUpdateTime;
    private String bannerUri;
    private Integer coursePosition;

    public String getBannerActionType() {
        return bannerActionType;
    }

    public String getBannerActionUrl() {
        // Only for action type "EVERYDAY_API" does a stored URL without "/master.m3u8" get that
        // suffix, e.g. "a/b" becomes "a/b/master.m3u8". A URL that already contains it, a null
        // URL, or any other action type is returned unchanged.
        if("EVERYDAY_API".equals(bannerActionType)&&bannerActionUrl!=null&&bannerActionUrl.indexOf("/master.m3u8")==-1){
            return bannerActionUrl+"/master.m3u8";
        }
        return bannerActionUrl;
    }

    public String getBannerApplicationId() {
        return bannerApplicationId;
    }

    public Long getBannerCreateTime() {
        return bannerCreateTime;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public Boolean getBannerIsDeleted() {
        return bannerIsDeleted;
    }

    public Integer getBannerNo() {
        return bannerNo;
    }

    public String getBannerPackName() {
        return bannerPackName;
    }

    public Long getBannerUpdateTime() {
        return bannerUpdateTime;
    }

    public String getBannerUri() {
        return bannerUri;
    }

    public Integer getCoursePosition() {
        return coursePosition;
    }

    public void setBannerActionType(String bannerActionType) {
        this.bannerActionType = bannerActionType;
    }

    public void setBannerActionUrl(String bannerActionUrl) {
        // Stores the raw value. The suffix is added on each read and never written back, so
        // repeated reads do not stack it.
        this.bannerActionUrl = bannerActionUrl;
    }

    public void setBannerApplicationId(String bannerApplicationId) {
        this.bannerApplicationId = bannerApplicationId;
    }

    public void setBannerCreateTime(Long bannerCreateTime) {
        this.bannerCreateTime = bannerCreateTime;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setBannerIsDeleted(Boolean bannerIsDeleted) {
        this.bannerIsDeleted = bannerIsDeleted;
    }

    public void setBannerNo(Integer bannerNo) {
        this.bannerNo = bannerNo;
    }

    public void setBannerPackName(String bannerPackName) {
        this.bannerPackName = bannerPackName;
    }

    public void setBannerUpdateTime(Long bannerUpdateTime) {
        this.bannerUpdateTime = bannerUpdateTime;
    }

    public void setBannerUri(String bannerUri) {
        this.bannerUri = bannerUri;
    }

    public void setCoursePosition(Integer coursePosition) {
        this.coursePosition = coursePosition;
    }
}
