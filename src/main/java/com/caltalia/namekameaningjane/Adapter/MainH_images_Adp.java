/*
 * Shows one image per row from an array of drawable resource ids. Rows are recycled with a
 * ViewHolder kept in the tag. getItem and getItemId both return the position itself rather than
 * the resource id.
 */
package com.caltalia.namekameaningjane.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.caltalia.namekameaningjane.R;

public class MainH_images_Adp extends BaseAdapter {

    /**
     * This field is shared by all instances, and each constructor call replaces it.
     */
    private static LayoutInflater inflater = null;

    Context context;
    Integer[] main_list_sticker_sub_details_sticker_face;

    public MainH_images_Adp(Context context, Integer[] main_list_sticker_sub_details_sticker_face) {
        this.context = context;
        this.main_list_sticker_sub_details_sticker_face = main_list_sticker_sub_details_sticker_face;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.main_list_sticker_sub_details_sticker_face.length;
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup vg) {
        ViewHolder hol;
        if (view == null) {
            view = inflater.inflate(R.layout.list_images, null);
            hol = new ViewHolder();
            view.setTag(hol);
        } else {
            hol = (ViewHolder) view.getTag();
        }
        // The image view is looked up on every bind, for fresh and recycled rows alike, before the
        // resource at pos is set.
        hol.iv_imgg = view.findViewById(R.id.iv_imgg);
        hol.iv_imgg.setImageResource(this.main_list_sticker_sub_details_sticker_face[pos]);
        return view;
    }

    public  static class ViewHolder {
        ImageView iv_imgg;

    }
}
