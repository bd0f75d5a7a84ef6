/*
 * Base for the app's list adapters: items come from one list, and AppViewHolder passes a layout id
 * to BaseAdapter's holder.
 */
package com.dorrofen.game.app;

import android.content.Context;

import com.hjq.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of a list that the caller keeps: setData stores the list itself, so the caller
 * changes it and notifies.
 */
public abstract class AppAdapter<T> extends BaseAdapter<AppAdapter<T>.AppViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setData.
     */
    private List<T> data = new ArrayList<>();

    public AppAdapter(Context context) {
        super(context);
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Throws for a position outside the list; callers take positions below getItemCount.
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public abstract class AppViewHolder extends BaseAdapter<AppAdapter<T>.AppViewHolder>.ViewHolder {

        public AppViewHolder(int layoutId) {
            super(layoutId);
        }
    }
}
