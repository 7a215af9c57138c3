// Stands for the CardStackView library (com.yuyakaido.android.cardstackview), which is not served:
// lays the adapter's items out as a stack, the card at the top position in front and the next
// ones behind it, each smaller and shifted by the set intervals. It keeps the top position and
// reports to the CardStackListener; CardStackView moves the top card and asks it to swipe.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private float swipeThreshold = 0.3f;
    private int topPosition = 0;
    private int appearedPosition = -1;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    /** In dp, between one card and the next. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    /** Scale of each card relative to the one in front of it. */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    /** Drag ratio (0 to 1) a released card must reach to be swiped. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition > count) topPosition = count;
        float px = translationInterval * context.getResources().getDisplayMetrics().density;
        int last = Math.min(topPosition + visibleCount, count) - 1;
        // Added back to front, so the top card is drawn last, over the others.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int index = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, index);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(0f);
            view.setTranslationX(stackFrom == StackFrom.Right ? index * px : stackFrom == StackFrom.Left ? -index * px : 0f);
            view.setTranslationY(stackFrom == StackFrom.Bottom ? index * px : stackFrom == StackFrom.Top ? -index * px : 0f);
        }
        recycler.clear();
        if (topPosition < count && appearedPosition != topPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(getTopView(), topPosition);
        }
    }

    /** The card in front, or null when the stack is empty. */
    View getTopView() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    void drag(float dx, float dy) {
        View top = getTopView();
        if (top == null) return;
        top.setTranslationX(dx);
        top.setTranslationY(dy);
        top.setRotation(20f * dx / Math.max(1, getWidth()));
        Direction direction = direction(dx, dy);
        float ratio = ratio(dx, dy);
        setOverlays(top, direction, ratio);
        listener.onCardDragging(direction, ratio);
    }

    /** Swipes the top card when the release is past the threshold in an allowed direction, else puts it back. */
    void release(float dx, float dy) {
        View top = getTopView();
        if (top == null) return;
        Direction direction = direction(dx, dy);
        if (ratio(dx, dy) >= swipeThreshold && directions.contains(direction)) {
            swipe(direction);
        } else {
            top.setTranslationX(0f);
            top.setTranslationY(0f);
            top.setRotation(0f);
            setOverlays(top, direction, 0f);
            listener.onCardCanceled();
        }
    }

    void swipe(Direction direction) {
        View top = getTopView();
        if (top == null) return;
        setOverlays(top, direction, 0f);
        int position = topPosition;
        topPosition++;
        listener.onCardDisappeared(top, position);
        listener.onCardSwiped(direction);
        requestLayout();
    }

    /** The adapter's data was replaced: the stack starts again from its first item. */
    void reset() {
        topPosition = 0;
        appearedPosition = -1;
    }

    private Direction direction(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratio(float dx, float dy) {
        float ratio = Math.abs(dx) >= Math.abs(dy)
                ? Math.abs(dx) / Math.max(1f, getWidth() / 2f)
                : Math.abs(dy) / Math.max(1f, getHeight() / 2f);
        return Math.min(1f, ratio);
    }

    /** Shows the card's left_overlay or right_overlay view, when its layout has one, by the drag ratio. */
    private void setOverlays(View card, Direction direction, float ratio) {
        String pkg = context.getPackageName();
        View left = card.findViewById(context.getResources().getIdentifier("left_overlay", "id", pkg));
        View right = card.findViewById(context.getResources().getIdentifier("right_overlay", "id", pkg));
        if (left != null) left.setAlpha(direction == Direction.Left ? ratio : 0f);
        if (right != null) right.setAlpha(direction == Direction.Right ? ratio : 0f);
    }
}
