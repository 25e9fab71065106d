/*
 * Lists font names and draws each name in the typeface it names, loaded from the app's assets. The
 * count and the items come straight from the fontList array. getView recycles rows by keeping a
 * ViewHolder in each row's tag, so a converted view always carries the holder it was created with.
 */
package com.caltalia.namekameaningjane.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltalia.namekameaningjane.R;

public class FontListAdapter extends BaseAdapter {
    Context context;
    String[] fontList;
    LayoutInflater layoutInflater;

    /**
     * Inner class to hold the
     * views inside the custom font item layout
     */
    public class ViewHolder {
        TextView tv;
        ImageView tick;
    }
    public FontListAdapter(Context context, String[] fontList) {
        this.context = context;
        this.fontList = fontList;
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return fontList.length;
    }

    @Override
    public Object getItem(int i) {
        return fontList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled row is available, so a fresh row is inflated and its
        // holder cached in the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.font_list, null);
            holder = new ViewHolder();
            holder.tv = view.findViewById(R.id.shot_on_title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv.setText(fontList[position]);

        String type = fontList[position];

        // The asset is loaded again on every bind, and each entry must match a file under fonts;
        // for example, "Script" becomes "fonts/Script.ttf".
        Typeface ti = Typeface.createFromAsset(context.getAssets(), "fonts/"+type+".ttf");
        holder.tv.setTypeface(ti);

        return view;
    }
}
