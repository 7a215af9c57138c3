package com.ixsanor.migiitopik.view.custom_view.spinner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a SpinnerTextView's drop-down. Subclasses build and fill the holders; the items are kept
 * as plain objects because callers set lists of strings and lists of any.
 */
public abstract class SpinnerTextViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Called by the holders with the tapped item, its title and its index.
   */
  public interface OnItemSelectedListener {
    void onItemSelected(Object item, String title, int position);
  }

  private List<Object> items = new ArrayList<>();

  public List<?> getItems() {
    return items;
  }

  public void setItems(List<?> items) {
    this.items = new ArrayList<>(items);
    notifyDataSetChanged();
  }

  public abstract RecyclerView.ViewHolder getCreateViewHolder(@NonNull ViewGroup parent, int viewType);

  public abstract void getBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

  @SuppressWarnings("unchecked")
  public T getItemForBindView(int position) {
    return (T) items.get(getPosition(position));
  }

  /**
   * The item index shown at a row; every item has its own row.
   */
  public int getPosition(int position) {
    return position;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return getCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    getBindViewHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
