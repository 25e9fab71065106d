/*
 * An abstract horizontal scroll container that only stores an item click listener for subclasses
 * to call. The type parameter bounds the adapter a subclass works with but is not used here.
 */
package com.caltalia.namekameaningjane.hlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * Base of the horizontal lists: holds the item click listener.
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id);
    }

    /**
     * Package-visible so HListView reads it at click time. While it is null, item clicks do
     * nothing.
     */
    OnItemClickListener onItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
