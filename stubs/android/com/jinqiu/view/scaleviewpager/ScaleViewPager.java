// Replacement for ScaleViewPager: a ViewPager that shows the edges of the pages beside the current
// one (the cover width, in dp) and scales each page by its distance from the centre.
package com.jinqiu.view.scaleviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleViewPager extends ViewPager {
    private float maxScale = 1f;
    private float minScale = 0.8f;

    public ScaleViewPager(Context context) {
        this(context, null);
    }

    public ScaleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
        setPageTransformer(false, this::transformPage);
    }

    public void setCoverWidth(float coverWidthDp) {
        int side = Math.round(coverWidthDp * getResources().getDisplayMetrics().density);
        setPadding(side, getPaddingTop(), side, getPaddingBottom());
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    private void transformPage(View page, float position) {
        // The pager's position counts from the left padding; shift it so 0 is the centred page.
        int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float offset = clientWidth > 0 ? position - (float) getPaddingLeft() / clientWidth : position;
        float closeness = 1f - Math.min(1f, Math.abs(offset));
        float scale = minScale + (maxScale - minScale) * closeness;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
