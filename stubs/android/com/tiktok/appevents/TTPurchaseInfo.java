// Stand-in for the TikTok Business SDK (TTPurchaseInfo): a purchase and its product details.
package com.tiktok.appevents;

import org.json.JSONObject;

public final class TTPurchaseInfo {
    private final JSONObject purchase;
    private final JSONObject skuDetails;

    public TTPurchaseInfo(JSONObject purchase, JSONObject skuDetails) {
        this.purchase = purchase;
        this.skuDetails = skuDetails;
    }

    @Override
    public String toString() {
        return purchase + " " + skuDetails;
    }
}
