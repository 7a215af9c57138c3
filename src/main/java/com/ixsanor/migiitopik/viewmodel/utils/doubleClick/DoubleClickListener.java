package com.ixsanor.migiitopik.viewmodel.utils.doubleClick;

import android.view.View;

/**
 * Told whether a view was tapped once or twice in a row. Java, so overrides may take View or View?.
 */
public interface DoubleClickListener {
    void onSingleClick(View view);

    void onDoubleClick(View view);
}
