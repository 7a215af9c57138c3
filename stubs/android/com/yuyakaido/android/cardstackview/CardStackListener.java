// Stands for the CardStackView library (com.yuyakaido.android.cardstackview), which is not served:
// the callbacks of a card stack, called by CardStackLayoutManager and CardStackView.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    /** While the top card is dragged: the direction it leans to and how far, 0 to 1. */
    void onCardDragging(Direction direction, float ratio);

    /** After the top card left the stack in this direction. */
    void onCardSwiped(Direction direction);

    /** After the last swiped card came back on top. */
    void onCardRewound();

    /** After a drag released below the threshold put the card back. */
    void onCardCanceled();

    /** When the card at this adapter position becomes the top card. */
    void onCardAppeared(View view, int position);

    /** When the top card at this adapter position is swiped away. */
    void onCardDisappeared(View view, int position);
}
