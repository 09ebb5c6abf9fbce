/*
 * Base RecyclerView adapter over a List that creates holders through createItemHolder and binds
 * each position by calling the BaseHolder's bind. Subclasses either override createItemHolder or
 * supply getLayoutRes and createHolder. Holders read the adapter's shared items field directly.
 */
package com.elvobex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvobex.app.ui.BaseActivity;

import java.util.List;

public abstract class ListAdapter<T extends List> extends RecyclerView.Adapter {

    public BaseActivity activity;
    public LayoutInflater inflater;
    public T items;

    public ListAdapter(BaseActivity activity, T items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    /**
     * Fallback path for view types a subclass does not handle. The base getLayoutRes returns 0 and
     * createHolder returns null, so this path relies on a subclass overriding both.
     */
    public BaseHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutRes(), parent, false);
        return createHolder(view);
    }

    public void bindHolder(BaseHolder holder, int position) {
        if (holder == null) {
            return;
        }
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItems() {
        return items;
    }

    public int getLayoutRes() {
        return 0;
    }

    public BaseHolder createHolder(View view) {
        return null;
    }

    public abstract static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View view) {
            super(view);
            // Binding the annotated views here means subclass view fields are filled before any
            // bind(position) call.
            ButterKnife.bind(this, view);
        }

        public abstract void bind(int position);
    }

}
