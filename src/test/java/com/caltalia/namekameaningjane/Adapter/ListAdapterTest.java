/*
 * Robolectric test of this package's ListAdapter. It checks one row per entry, with the second
 * array's entry in venueName and the first array's in fName, and that a passed-in row is reused.
 */
package com.caltalia.namekameaningjane.Adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltalia.namekameaningjane.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    @Test
    public void bindsBothArraysIntoRowsOfList() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // This ListAdapter is the class in com.caltalia.namekameaningjane.Adapter, not
        // android.widget.ListAdapter.
        ListAdapter adapter = new ListAdapter(list.getContext(), new String[]{"Ann", "Jo"}, new String[]{"Grace", "Joy"});
        list.setAdapter(adapter);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, list);
        assertEquals("Joy", ((TextView) row.findViewById(R.id.venueName)).getText().toString());
        assertEquals("Jo", ((TextView) row.findViewById(R.id.fName)).getText().toString());
        // Passing row as convertView must return that same view, now bound to item 0, so rows are
        // recycled rather than rebuilt.
        assertEquals(row, adapter.getView(0, row, list));
        assertEquals("Grace", ((TextView) row.findViewById(R.id.venueName)).getText().toString());
    }
}
