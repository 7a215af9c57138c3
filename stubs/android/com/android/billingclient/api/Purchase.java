// Stand-in for Google Play Billing 3.x (Purchase): a purchase read from its JSON ("productId",
// "purchaseTime", "purchaseState" 0 = purchased, "purchaseToken", "acknowledged").
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }

    private final String originalJson;
    private final String signature;
    private final transient JSONObject json;
    private boolean acknowledged;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
        this.acknowledged = json.optBoolean("acknowledged", false);
    }

    /**
     * Unlike the library, whose Purchase is read-only and answers isAcknowledged from its JSON,
     * this stub flips a flag, so the purchase reports true from then on.
     */
    void acknowledge() {
        acknowledged = true;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    /** The JSON keeps the store's code (0 purchased, 4 pending); the API answers with PurchaseState. */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }
}
