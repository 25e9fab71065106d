/*
 * Binds two parallel string arrays to list rows, showing types[i] and fname[i] together in each
 * row. Rows are recycled through a Holder stored in the view's tag.
 */
package com.caltalia.namekameaningjane.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltalia.namekameaningjane.R;

public class ListAdapter extends BaseAdapter {
    /**
     * This field is static, so every instance shares one inflater and each constructor call
     * replaces it.
     */
    private static LayoutInflater inflater = null;
    String[] fname;
    String[] types;
    Context context;

    public ListAdapter(Context context, String[] fname, String[] types) {
        this.fname = fname;
        this.types = types;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count follows types, so fname must hold at least as many entries or getView will
        // index past its end.
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        Holder hol;
        if (vi == null) {
            vi = inflater.inflate(R.layout.list, null);
            hol = new Holder();
            hol.type_name = vi.findViewById(R.id.venueName);
            hol.fname = vi.findViewById(R.id.fName);
            vi.setTag(hol);
        } else {
            // A recycled row already carries the Holder set when it was inflated, so no lookups
            // are repeated here.
            hol = (Holder) vi.getTag();
        }
        hol.type_name.setText(types[position]);
        hol.fname.setText(fname[position]);
        return vi;
    }
    public class Holder {
        TextView type_name;
        TextView fname;
    }
}
