/*
 * Holds three strings for one banner item. It has the same fields as HomeUiBean's nested
 * HomeBannerBean, but the two are separate types and nothing here converts between them.
 */
package com.raldator.drivingtestbook.bean;

public class HomeBanner {
    private String pathId;
    private String bannerUrl;
    private String bannerType;

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getBannerType() {
        return bannerType;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }
}
