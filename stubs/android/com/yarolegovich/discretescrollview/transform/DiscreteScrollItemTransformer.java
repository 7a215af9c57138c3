// Replacement for DiscreteScrollView (DiscreteScrollItemTransformer): changes an item by its place,
// 0 in the centre, -1 / 1 one item to the left / right.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
