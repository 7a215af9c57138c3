package com.ixsanor.migiitopik.view.custom_view.spinner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a SpinnerTextView dropdown. Subclasses build and bind the row holders; the items are kept
 * as objects so that callers may pass lists of any element type, and getItemForBindView hands each
 * one back as T.
 */
public abstract class SpinnerTextViewBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Called by the row holders with the row's item, its title and its position in the items. */
    public interface OnItemSelectedListener {
        void onItemSelected(Object item, String title, int position);
    }

    private List<Object> items = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    public T getItemForBindView(int position) {
        return (T) items.get(getPosition(position));
    }

    /** The index in the items shown at this row; every item has its own row. */
    public int getPosition(int position) {
        return position;
    }

    public abstract RecyclerView.ViewHolder getCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void getBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);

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
