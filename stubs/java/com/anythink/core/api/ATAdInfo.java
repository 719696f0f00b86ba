// Stand-in for com.anythink.core.api.ATAdInfo of the AnyThink (TopOn/Taku) ad SDK, which Maven Central does not serve.
package com.anythink.core.api;

import java.util.UUID;

/**
 * Describes one shown ad of this stand-in: the placement it was requested for, its format and the
 * show config it was shown with. Each instance gets its own show id.
 */
public class ATAdInfo {

    /** Ad formats as reported by {@link #getAdSourceAdType()}. */
    public static final int FORMAT_NATIVE = 0;
    public static final int FORMAT_REWARDED_VIDEO = 1;
    public static final int FORMAT_BANNER = 2;
    public static final int FORMAT_INTERSTITIAL = 3;
    public static final int FORMAT_SPLASH = 4;

    private final String placementId;
    private final int adSourceAdType;
    private final String showCustomExt;
    private final int dismissType;
    private final String showId = UUID.randomUUID().toString().replace("-", "");

    public ATAdInfo(String placementId, int adSourceAdType, ATShowConfig showConfig, int dismissType) {
        this.placementId = placementId;
        this.adSourceAdType = adSourceAdType;
        this.showCustomExt = showConfig != null ? showConfig.getShowCustomExt() : null;
        this.dismissType = dismissType;
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The stand-in has one ad source per placement, so its placement id is the placement id. */
    public String getNetworkPlacementId() {
        return placementId;
    }

    public String getNetworkName() {
        return "stand-in";
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public int getSegmentId() {
        return 0;
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public double getEcpm() {
        return 0.0;
    }

    public String getCurrency() {
        return "CNY";
    }

    public boolean isHeaderBiddingAdsource() {
        return false;
    }

    public String getShowId() {
        return showId;
    }

    public int getAdSourceAdType() {
        return adSourceAdType;
    }

    public String getBidType() {
        return "0";
    }

    public String getShowCustomExt() {
        return showCustomExt;
    }

    public int getDismissType() {
        return dismissType;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId
                + ", adSourceAdType=" + adSourceAdType
                + ", showId=" + showId
                + ", showCustomExt=" + showCustomExt
                + ", dismissType=" + dismissType + "}";
    }
}
