/*
 * Carries the app's remote settings in one Serializable object: ad strings, update prompt fields,
 * three region lists and a more-apps string. Callers such as SplashInteractor receive it whole and
 * read it through getters and setters that map camelCase accessor names onto snake_case fields.
 * The class does no checking or conversion, and every value may be null until a setter or
 * deserializer fills it.
 */
package tube.lite.com.tubelite.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of Config only works while every field stays serializable; String and
 * ArrayList<String> both are, but a new field of another type must be too.
 */
public class Config implements Serializable {

    private String banner_ads;
    private String interstitial_ads;
    private String native_large_ads;
    /**
     * The update flags are kept as raw strings, so readers must parse or compare them themselves.
     */
    private String update;
    private String update_title;
    private String update_message;
    private String update_cancelable;
    private String update_link;
    /**
     * The list getters and setters pass the list reference through, so a caller that changes a
     * returned list changes this Config's list.
     */
    private ArrayList<String> region;
    private ArrayList<String> region_guide;
    private ArrayList<String> region_privacy;
    private String moreapp;

    public String getBannerAds() {
        return banner_ads;
    }

    public void setBannerAds(String banner_ads) {
        this.banner_ads = banner_ads;
    }

    public String getInterstitialAds() {
        return interstitial_ads;
    }

    public void setInterstitialAds(String interstitial_ads) {
        this.interstitial_ads = interstitial_ads;
    }

    public String getNativeLargeAds() {
        return native_large_ads;
    }

    public void setNativeLargeAds(String native_large_ads) {
        this.native_large_ads = native_large_ads;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getUpdateTitle() {
        return update_title;
    }

    public void setUpdateTitle(String update_title) {
        this.update_title = update_title;
    }

    public String getUpdateMessage() {
        return update_message;
    }

    public void setUpdateMessage(String update_message) {
        this.update_message = update_message;
    }

    public String getUpdateCancelable() {
        return update_cancelable;
    }

    public void setUpdateCancelable(String update_cancelable) {
        this.update_cancelable = update_cancelable;
    }

    public String getUpdateLink() {
        return update_link;
    }

    public void setUpdateLink(String update_link) {
        this.update_link = update_link;
    }

    public ArrayList<String> getRegion() {
        return region;
    }

    public void setRegion(ArrayList<String> region) {
        this.region = region;
    }

    public ArrayList<String> getRegionGuide() {
        return region_guide;
    }

    public void setRegionGuide(ArrayList<String> region_guide) {
        this.region_guide = region_guide;
    }

    public ArrayList<String> getRegionPrivacy() {
        return region_privacy;
    }

    public void setRegionPrivacy(ArrayList<String> region_privacy) {
        this.region_privacy = region_privacy;
    }

    public String getMoreapp() {
        return moreapp;
    }

    public void setMoreapp(String moreapp) {
        this.moreapp = moreapp;
    }
}
