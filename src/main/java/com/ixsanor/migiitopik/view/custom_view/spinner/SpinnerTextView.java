package com.ixsanor.migiitopik.view.custom_view.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A text field showing the selected item's title. A tap opens a dropdown list below it, filled by
 * the adapter; the adapter's listener picks a row and calls notifySelectedItem, which shows the new
 * title and closes the dropdown.
 */
public class SpinnerTextView extends AppCompatTextView {
    private SpinnerTextViewBaseAdapter<?> adapter;
    private PopupWindow popupWindow;
    private int selectedPosition = -1;

    public SpinnerTextView(Context context) {
        this(context, null);
    }

    public SpinnerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDropDown());
    }

    public SpinnerTextViewBaseAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(SpinnerTextViewBaseAdapter<?> adapter) {
        this.adapter = adapter;
        popupWindow = null;
    }

    public void notifySelectedItem(Object title, int position) {
        setText(title == null ? "" : title.toString());
        selectedPosition = position;
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }

    private void showDropDown() {
        if (adapter == null || adapter.getItemCount() == 0) return;
        if (popupWindow == null) {
            RecyclerView list = new RecyclerView(getContext());
            list.setLayoutManager(new LinearLayoutManager(getContext()));
            list.setAdapter(adapter);
            list.setBackgroundColor(Color.WHITE);
            popupWindow = new PopupWindow(list, getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setElevation(8f);
        }
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this);
            if (selectedPosition >= 0) ((RecyclerView) popupWindow.getContentView()).scrollToPosition(selectedPosition);
        }
    }
}
