// Stands for the CardStackView library (com.yuyakaido.android.cardstackview), which is not served:
// the side the cards under the top card peek out from.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None, Top, Bottom, Left, Right
}
