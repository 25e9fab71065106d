/*
 * Builds every view of the adapter at once into one LinearLayout row and makes that row the scroll
 * view's only child. Each item forwards its clicks to the stored listener with its position and
 * id.
 */
package com.caltalia.namekameaningjane.hlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Shows every view of its adapter in one horizontally scrolling row.
 */
public class HListView extends AdapterView<ListAdapter> {

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final ListAdapter adapter) {
        LinearLayout row = new LinearLayout(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // A null convertView means views are never reused, so every item is created now,
            // however long the adapter.
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read when a click happens, so it may be set before or after
                    // setAdapter.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HListView.this, view, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
        // A HorizontalScrollView allows only one child, so the old row is removed before the new
        // one is added.
        removeAllViews();
        addView(row);
    }
}
