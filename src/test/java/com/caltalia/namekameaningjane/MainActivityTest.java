/*
 * Robolectric tests of the path from the launcher to DetailActivity, plus the open and row helpers
 * used by the other tests. open goes through MainActivity's real button, so the intent under test
 * is the one the app builds. row reads one character's letter, dash and meaning views by index
 * from the lCh and lMeaning columns. Meanings are checked against JSON read by
 * DetailActivity.ReadFromfile from namemeaning.txt, which is keyed by letter and maps each letter
 * to an array of strings.
 */
package com.caltalia.namekameaningjane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Types the name in the launcher, taps its button and starts the screen that it asks for.
     */
    public static DetailActivity open(String name) {
        // setup() moves the activity through create, start, resume and becoming visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_name)).setText(name);
        main.findViewById(R.id.btn_show).performClick();
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into DetailActivity by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    /**
     * The row of the given character: its letter, the dash and its meaning.
     */
    static String[] row(DetailActivity detail, int i) {
        ViewGroup letter = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.lCh)).getChildAt(i);
        ViewGroup meaning = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.lMeaning)).getChildAt(i);
        return new String[]{((TextView) letter.getChildAt(0)).getText().toString(),
                ((TextView) meaning.getChildAt(0)).getText().toString(), ((TextView) meaning.getChildAt(1)).getText().toString()};
    }

    @Test
    public void launcherOpensTheNameWithAMeaningForEachLetter() throws Exception {
        DetailActivity detail = open("Ann");
        JSONObject meanings = new JSONObject(detail.ReadFromfile("namemeaning.txt", detail));
        // One row per character: "Ann" gives three rows, shown upper-cased as A, N and N.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.lCh)).getChildCount());
        for (int i = 0; i < 3; i++) {
            String[] row = row(detail, i);
            assertEquals("ANN".substring(i, i + 1), row[0]);
            assertEquals("-", row[1]);
            // The meaning is picked from the letter's array, so the test checks only that it is a
            // member. Quoting the value keeps it from matching part of a longer meaning.
            assertTrue(meanings.getJSONArray(row[0]).toString().contains("\"" + row[2] + "\""));
        }
    }

    @Test
    public void aCharacterWithoutAKeyHasNoMeaning() throws Exception {
        // The digit 3 has no key, so it is expected to be shown as it is, with an empty meaning.
        DetailActivity detail = open("Jo3");
        JSONObject meanings = new JSONObject(detail.ReadFromfile("namemeaning.txt", detail));
        for (int i = 0; i < 2; i++) {
            JSONArray letterMeanings = meanings.getJSONArray("JO".substring(i, i + 1));
            assertTrue(letterMeanings.toString().contains("\"" + row(detail, i)[2] + "\""));
        }
        assertEquals("3", row(detail, 2)[0]);
        assertEquals("", row(detail, 2)[2]);
    }
}
