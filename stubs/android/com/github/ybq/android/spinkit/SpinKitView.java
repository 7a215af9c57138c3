// Stands for the SpinKit library (com.github.ybq.android.spinkit), which is not served: an
// indeterminate progress view. The exam list shows and hides it while the exams load.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
