package com.caltalia.namekameaningjane.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltalia.namekameaningjane.R;

public class MainHList_Adp extends BaseAdapter {

    Context context;
    Integer[] main_list_images;
    String[] main_list_titles;
    LayoutInflater layoutInflater;

    public MainHList_Adp(Context context, Integer[] main_list_images, String[] main_list_titles) {
        this.context = context;
        this.main_list_images = main_list_images;
        this.main_list_titles = main_list_titles;
        this.layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        // Row count comes from the image array, so main_list_titles needs at least as many
        // entries. Otherwise setText in getView goes out of bounds.
        return main_list_images.length;
    }

    @Override
    public Object getItem(int i) {
        // This returns the boxed position, not an image or title from the arrays.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Initialize a variable for custom list row item
        final View list_view;
        final ViewHolderItem holder;

        if(view==null){
            // Inflate custom list layout
            list_view=layoutInflater.inflate(R.layout.list_main_hlist_item, null);
            // Initialize a new instance for view holder
            holder=new ViewHolderItem();
            holder.iv_tr_img=list_view.findViewById(R.id.iv_tr_img);
            // Find the list item title view
            holder.tv_tr_titles=list_view.findViewById(R.id.tv_tr_titles);

            // Storing the holder in the tag lets recycled rows skip both findViewById calls.
            list_view.setTag(holder);
        }else{
            // A recycled view is reused as is; only its image and title are rebound below.
            list_view = view;
            // Initialize the view holder
            holder = (ViewHolderItem) list_view.getTag();
        }

        /*
            Retrieve the data from arrays and bind them to its
            associative view objects on run time
         */
        // Get the current list item image and bind it to image view object
        holder.iv_tr_img.setImageResource(main_list_images[position]);
        // Display the list item title
        holder.tv_tr_titles.setText(main_list_titles[position]);

        return list_view;
    }
    /**
     * Because the holder is static, it keeps no reference to the adapter instance.
     */
    static class ViewHolderItem{
        ImageView iv_tr_img;
        TextView tv_tr_titles;
    }
}
