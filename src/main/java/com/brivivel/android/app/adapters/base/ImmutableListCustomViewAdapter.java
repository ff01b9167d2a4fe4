package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

/**
 * A list adapter whose rows are one layout, bound with ButterKnife to a holder of the given class
 * (made by its no-arg constructor and kept in the row's tag). The list is replaced, never changed.
 */
public abstract class ImmutableListCustomViewAdapter<T, VH> extends BaseAdapter {
    private final Context context;
    private final int layoutResId;
    private final Class<VH> holderClass;
    private List<T> items;

    public ImmutableListCustomViewAdapter(Context context, int layoutResId, List<T> items, Class<VH> holderClass) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.holderClass = holderClass;
    }

    public Context getContext() {
        return context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        VH holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            try {
                holder = holderClass.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            ButterKnife.bind(holder, view);
            view.setTag(holder);
        } else {
            holder = (VH) view.getTag();
        }
        bindItemView(holder, getItem(position), position, view, parent);
        return view;
    }

    protected abstract void bindItemView(VH holder, T item, int position, View view, ViewGroup parent);
}
