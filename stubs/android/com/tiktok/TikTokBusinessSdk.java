// Stand-in for the TikTok Business SDK: purchase events are only written to the log.
package com.tiktok;

import android.util.Log;

import com.tiktok.appevents.TTPurchaseInfo;

import java.util.List;

public final class TikTokBusinessSdk {
    private TikTokBusinessSdk() {
    }

    public static void trackGooglePlayPurchase(List<TTPurchaseInfo> purchaseInfos) {
        Log.d("TikTokBusinessSdk", "purchase " + purchaseInfos);
    }
}
