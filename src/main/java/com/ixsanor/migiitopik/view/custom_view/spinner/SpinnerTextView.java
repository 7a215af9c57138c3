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
 * A text showing the selected item; a tap opens the adapter's rows in a drop-down under it. The
 * rows report a choice to the screen's listener, which calls notifySelectedItem.
 */
public class SpinnerTextView extends AppCompatTextView {
  private SpinnerTextViewBaseAdapter<?> adapter;
  private PopupWindow popupWindow;
  private int selectedPosition = -1;

  public SpinnerTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOnClickListener(v -> showDropDown());
  }

  public SpinnerTextViewBaseAdapter<?> getAdapter() {
    return adapter;
  }

  public void setAdapter(SpinnerTextViewBaseAdapter<?> adapter) {
    this.adapter = adapter;
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  /**
   * Shows the chosen title, keeps its index and closes the drop-down.
   */
  public void notifySelectedItem(Object title, int position) {
    setText(String.valueOf(title));
    selectedPosition = position;
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  private void showDropDown() {
    if (adapter == null || adapter.getItemCount() == 0) {
      return;
    }
    RecyclerView list = new RecyclerView(getContext());
    list.setLayoutManager(new LinearLayoutManager(getContext()));
    list.setAdapter(adapter);
    list.setBackgroundColor(Color.WHITE);
    popupWindow = new PopupWindow(list, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    popupWindow.setOnDismissListener(() -> list.setAdapter(null));
    popupWindow.showAsDropDown(this);
    if (selectedPosition >= 0) {
      list.scrollToPosition(selectedPosition);
    }
  }
}
