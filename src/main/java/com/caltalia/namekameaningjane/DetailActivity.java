/*
 * Shows a name passed in the launching Intent one uppercase character per row, each beside a
 * meaning picked at random from a JSON asset, and lets the user restyle and decorate that view
 * before exporting it. onCreate reads the name, loads the meanings through ReadFromfile, wires a
 * five-item bottom toolbar and draws the rows once with findNameMeaning. The fields textSize,
 * textColor and custom_font hold the current style; the toolbar, seekbar, font dialog and color
 * dialog each update one of them and then call findNameMeaning to rebuild every row. The field pos
 * carries the last toolbar choice to the image list, which either sets a background or adds a
 * sticker to the canvas. The "next" menu item snapshots the canvas into Constant.next_sv_bmp and
 * then starts SaveShareActivity.
 */
package com.caltalia.namekameaningjane;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.caltalia.namekameaningjane.Adapter.FontListAdapter;
import com.caltalia.namekameaningjane.Adapter.MainHList_Adp;
import com.caltalia.namekameaningjane.Adapter.MainH_images_Adp;
import com.caltalia.namekameaningjane.TextImageSticker.StickerView_2;
import com.caltalia.namekameaningjane.hlist.widget.AdapterView;
import com.caltalia.namekameaningjane.hlist.widget.HListView;
import com.caltalia.namekameaningjane.util.Constant;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends AppCompatActivity {
    String name;


    HListView h_main_btn_listView, h_main_btn_details_desc_list_imgs;

    LinearLayout lCh;
    LinearLayout lDesh;
    LinearLayout lMeaning;
    /**
     * chArray holds one string per character of the uppercased name; chMeaningArray runs parallel
     * to it with the same length, and an entry stays null when no meaning is found.
     */
    String[] chArray;
    String[] chMeaningArray;
    ScrollView scroll;
    TextView tv1, tv2, tv3;
    /**
     * Shared text size in scaled pixels, also used as the seekbar's starting progress, so the rows
     * first render at 25sp.
     */
    int textSize = 25;
    /**
     * Shared text color as ARGB; the leading FF makes it fully opaque.
     */
    int textColor = 0xFFCF3F6D;
    LinearLayout ll_main_btm_list, ll_main_btm_tool_options;
    ImageView iv_back_hlist;
    /**
     * Set by the toolbar handler: b_main_list is true only while the gallery is chosen,
     * sticker_list only while stickers are chosen.
     */
    Boolean b_main_list = false, sticker_list = false;
    /**
     * Index of the last toolbar item tapped, -1 before any tap; the image-list handler reads it to
     * decide between background and sticker.
     */
    int pos = -1;
    SeekBar seekbar;
    LinearLayout seekbarparent;
    Typeface custom_font;
    ImageView colorPicker;


    /**
     * Parallel to main_list_titles: index i of both arrays is toolbar item i, and the click
     * handler depends on the order 0 Gallery, 1 Font, 2 Text Size, 3 Color, 4 Sticker.
     */
    Integer[] main_list_images = {
            R.drawable.fream,
            R.drawable.text,
            R.drawable.textsize,
            R.drawable.color,
            R.drawable.save
    };
    String[] main_list_titles = {
            "Gallery",
            "Font",
            "Text Size",
            "Color",
            "Sticker"
    };
    /**
     * Backgrounds shown in the image list when pos is 0; a tap applies the chosen one to the
     * scroll view.
     */
    Integer[] main_list_sticker_sub_details_gallery = {
            R.drawable.background1,
            R.drawable.background2,
            R.drawable.background3,
            R.drawable.background4,
            R.drawable.background5,
            R.drawable.background6,
            R.drawable.background7,
            R.drawable.background8,
            R.drawable.background9,
            R.drawable.background10,
            R.drawable.background11,
            R.drawable.background12,
            R.drawable.background13,
            R.drawable.background14,
            R.drawable.background15,
            R.drawable.background16,
            R.drawable.background17,
            R.drawable.background18,
            R.drawable.background19,
            R.drawable.background20,
            R.drawable.background33
    };
    /**
     * Sticker images shown in the image list when pos is 4; a tap adds the chosen one as a new
     * sticker on the canvas.
     */
    Integer[] main_list_sticker_sub_details_sticker = {
            R.drawable.f1,
            R.drawable.f2,
            R.drawable.f3,
            R.drawable.f4,
            R.drawable.f8,
            R.drawable.f9,
            R.drawable.f10,
            R.drawable.f11,
            R.drawable.feather5,
            R.drawable.feather6,
            R.drawable.feather7,
            R.drawable.flowerrr_1,
            R.drawable.flowerrr_2,
            R.drawable.flowerrr_3,
            R.drawable.flowerrr_4,
            R.drawable.flowerrr_5,
            R.drawable.s3,
            R.drawable.s4,
            R.drawable.s5,
            R.drawable.s6,
            R.drawable.s7,
            R.drawable.s8,
            R.drawable.s9
    };

    FrameLayout canvas;
    /**
     * The sticker currently in edit mode and its bitmap; both are replaced whenever a sticker is
     * added or touched.
     */
    StickerView_2 selected_sticker;
    Bitmap selBit;

    Bitmap bm;

    File file;

    InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }

        // Uppercasing first means the lookups below only match uppercase keys in the meaning file.
        name = getIntent().getStringExtra("name").toUpperCase();
        // split the name into its single characters
        chArray = name.split("(?!^)");
        chMeaningArray = new String[chArray.length];
        JSONObject jsonObject;
        // If reading fails, ReadFromfile returns an empty string, new JSONObject("") throws
        // JSONException, the catch below swallows it, and every meaning stays null.
        String Jfile = ReadFromfile("namemeaning.txt", getApplicationContext());

        // A character without a key in the meaning file keeps a null meaning.
        try {
            jsonObject = new JSONObject(Jfile);
            for (int i = 0; i < chArray.length; i++) {
                if (!jsonObject.has(chArray[i])) continue;
                // getString returns the key's value as text, so the value parses here whether the
                // file stores it as a JSON array or as a string holding one.
                JSONArray jsonArray = new JSONArray(jsonObject.getString(chArray[i]));
                // nextInt(n) returns 0 to n-1; with three meanings the index is 0, 1 or 2. A new
                // pick is made on every launch.
                int number = new Random().nextInt(jsonArray.length());
                chMeaningArray[i] = jsonArray.get(number).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        scroll = findViewById(R.id.scroll);

        h_main_btn_listView = findViewById(R.id.h_main_btn_listView);
        h_main_btn_details_desc_list_imgs = findViewById(R.id.h_main_btn_details_desc_list_imgs);
        ll_main_btm_list = findViewById(R.id.ll_main_btm_list);
        ll_main_btm_tool_options = findViewById(R.id.ll_main_btm_tool_options);
        seekbarparent = findViewById(R.id.seekbarparent);
        iv_back_hlist = findViewById(R.id.iv_back_hlist);
        seekbar = findViewById(R.id.seekbar);
        stk_list = new ArrayList<>();
        canvas = findViewById(R.id.canvasView);

        // Starting state: only the main toolbar is visible; the back arrow, image list and seekbar
        // appear once a toolbar item needs them.
        ll_main_btm_list.setVisibility(View.VISIBLE);
        ll_main_btm_tool_options.setVisibility(View.GONE);
        iv_back_hlist.setVisibility(View.GONE);
        seekbarparent.setVisibility(View.GONE);

        MainHList_Adp adapter = new MainHList_Adp(getApplicationContext(), main_list_images, main_list_titles);
        h_main_btn_listView.setAdapter(adapter);

        h_main_btn_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Saved before branching, because the image-list handler reads pos later to know
                // which array its index belongs to.
                pos = i;

                if (i == 0) {
                    iv_back_hlist.setVisibility(View.VISIBLE);
                    ll_main_btm_tool_options.setVisibility(View.VISIBLE);
                    seekbarparent.setVisibility(View.GONE);
                    b_main_list = true;
                    sticker_list = false;
                    MainH_images_Adp choose_sub_Adapter = new MainH_images_Adp(getApplicationContext(), main_list_sticker_sub_details_gallery);
                    h_main_btn_details_desc_list_imgs.setAdapter(choose_sub_Adapter);
                } else if (i == 1) {
                    b_main_list = false;
                    sticker_list = false;
                    openFontDialog();


                } else if (i == 2) {
                    iv_back_hlist.setVisibility(View.VISIBLE);
                    ll_main_btm_tool_options.setVisibility(View.GONE);
                    seekbarparent.setVisibility(View.VISIBLE);
                    b_main_list = false;
                    sticker_list = false;
                } else if (i == 3) {
                    b_main_list = false;
                    sticker_list = false;
                    openColorDialog();
                } else if (i == 4) {
                    iv_back_hlist.setVisibility(View.VISIBLE);
                    ll_main_btm_tool_options.setVisibility(View.VISIBLE);
                    seekbarparent.setVisibility(View.GONE);
                    b_main_list = false;
                    sticker_list = true;
                    MainH_images_Adp choose_sub_Adapter = new MainH_images_Adp(getApplicationContext(), main_list_sticker_sub_details_sticker);
                    h_main_btn_details_desc_list_imgs.setAdapter(choose_sub_Adapter);
                }
            }
        });

        h_main_btn_details_desc_list_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The sticker view is created before the mode check, so in background mode it is
                // simply dropped by the early return.
                StickerView_2 s = new StickerView_2(getApplicationContext());
                if (pos == 0) {
                    // The background goes onto the scroll view, not the canvas; the return stops a
                    // sticker from being added.
                    scroll.setBackgroundResource(main_list_sticker_sub_details_gallery[i]);
                    return;
                } else if (pos == 4) {
                    s.setImageResource(main_list_sticker_sub_details_sticker[i]);
                }

                // Takes the previous sticker out of edit mode so only the new one can show editing
                // controls.
                if (selected_sticker != null) {
                    selected_sticker.setInEdit(false);
                }
                canvas.addView(s);
                selected_sticker = s;
                selBit = s.getBitmap();
                // Touching any sticker makes it the selected one and turns off edit mode on the
                // previous one. Returning false lets the sticker's own touch handling run
                // afterwards.
                s.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        if (selected_sticker != null) {
                            selected_sticker.setInEdit(false);
                        }

                        StickerView_2 s = (StickerView_2) view;
                        selBit = s.getBitmap();
                        selected_sticker = s;
                        selected_sticker.setInEdit(true);
                        return false;
                    }
                });
                // Every sticker added is kept here so that the canvas tap and the export can clear
                // edit mode on all of them.
                stk_list.add(s);

            }
        });

        seekbar.setProgress(textSize);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress maps straight to scaled pixels, for example progress 40 gives 40sp text
                // on the next redraw.
                textSize = i;
                findNameMeaning(custom_font, textSize, textColor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // A tap on the canvas outside a sticker clears edit mode on every sticker in stk_list.
        canvas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    for (int i = 0; i < stk_list.size(); i++) {
                        stk_list.get(i).setInEdit(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The back arrow restores the starting state, showing only the main toolbar.
        iv_back_hlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_main_btm_list.setVisibility(View.VISIBLE);
                ll_main_btm_tool_options.setVisibility(View.GONE);
                iv_back_hlist.setVisibility(View.GONE);
                seekbarparent.setVisibility(View.GONE);
            }
        });

        // First render; a null typeface leaves the TextViews on their default font.
        findNameMeaning(null, textSize, textColor);
    }

    /**
     * Opens a flower-wheel color picker seeded with the current color. Live selection does
     * nothing; only OK copies the color into textColor and redraws, and cancel leaves everything
     * as it was.
     */
    private void openColorDialog() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(textColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selected_color, Integer[] allColors) {
                        textColor = selected_color;
                        findNameMeaning(custom_font, textSize, textColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .build()
                .show();
    }

    /**
     * Rebuilds both columns from scratch; removeAllViews runs first so repeated calls do not stack
     * duplicate rows. For each character i, lCh gets a container holding the character and
     * lMeaning gets a horizontal row of "-" and meaning i, so the two columns match up only by
     * insertion order. The parameters shadow the fields of the same names; callers pass the fields
     * in.
     */
    private void findNameMeaning(Typeface typeface, int textSize, int textColor) {

        lCh = findViewById(R.id.lCh);
        lCh.removeAllViews();
        lMeaning = findViewById(R.id.lMeaning);
        lMeaning.removeAllViews();

        for (int i = 0; i < chArray.length; i++) {


            LinearLayout linearLayout = new LinearLayout(this);
            ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setLayoutParams(lp1);

            // tv1, tv2 and tv3 are fields, so after the loop they point at the last row's views.
            tv1 = new TextView(getApplicationContext());
            tv1.setTextSize(this.textSize);
            tv1.setText(chArray[i]);
            linearLayout.addView(tv1);
            lCh.addView(linearLayout);

            LinearLayout linearLayout2 = new LinearLayout(this);
            ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            linearLayout2.setLayoutParams(lp2);

            LinearLayout linearLayout3 = new LinearLayout(this);
            ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout3.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout3.setLayoutParams(lp3);

            tv2 = new TextView(getApplicationContext());
            ViewGroup.LayoutParams lp12 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv2.setTextSize(this.textSize);
            tv2.setText("-");
            tv2.setLayoutParams(lp12);
            tv2.setPadding(10, 0, 10, 0);
            linearLayout3.addView(tv2);

            tv3 = new TextView(getApplicationContext());
            tv3.setTextSize(this.textSize);
            // A null meaning is shown as empty text, leaving just the dash in that row.
            tv3.setText(chMeaningArray[i]);
            linearLayout3.addView(tv3);
            lMeaning.addView(linearLayout3);

            // Only a non-null typeface is applied; otherwise the new views keep the default font.
            if (typeface != null) {
                tv1.setTypeface(typeface);
                tv2.setTypeface(typeface);
                tv3.setTypeface(typeface);
            }

            // These calls use the textSize parameter and override the field value set when each
            // view was created.
            tv1.setTextSize(textSize);
            tv2.setTextSize(textSize);
            tv3.setTextSize(textSize);

            tv1.setTextColor(textColor);
            tv2.setTextColor(textColor);
            tv3.setTextColor(textColor);
        }
    }


    /**
     * Every sticker currently on the canvas, in the order added; created in onCreate.
     */
    List<StickerView_2> stk_list;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.next:
                // Clears edit mode first so sticker editing controls do not appear in the
                // snapshot.
                for (StickerView_2 stVr : stk_list) stVr.setInEdit(false);

                // The drawing cache exists only while caching is enabled, so the bitmap is taken
                // between enabling and disabling it.
                canvas.setDrawingCacheEnabled(true);
                bm = Bitmap.createBitmap(canvas.getDrawingCache());
                canvas.setDrawingCacheEnabled(false);
                // SaveShareActivity gets the snapshot through this Constant field, not through the
                // Intent.
                Constant.next_sv_bmp = bm;

                startActivity(new Intent(getApplicationContext(),SaveShareActivity.class));


                break;
            // The action bar up arrow enabled in onCreate acts like the back button.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Handled cases still fall through to the superclass and return its result.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Reads a text asset line by line and joins the lines with no separators, so line breaks are
     * dropped, which JSON parsing tolerates. Any exception is swallowed and whatever was read so
     * far is returned, an empty string if the open failed.
     */
    public String ReadFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, AssetManager.ACCESS_RANDOM);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            // Each reader is null-checked because opening the asset can fail before the later
            // readers are created.
            try {
                if (isr != null)
                    isr.close();
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }


    /**
     * Shows a list of font names in a dialog. A pick loads that font from the assets, redraws the
     * rows with it and closes the dialog; dismissing without a pick keeps the current font.
     */
    private void openFontDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);

        ListView list = dialog.findViewById(R.id.font_list);
        // Each name maps to the asset path fonts/<name>.ttf, so a name here must match its file
        // name exactly, spaces included.
        final String[] STAMP_FONT = {"Junicode", "Back to Black", "Bluefish", "Candy Town", "Celtic Hand", "Chelsea Alternates", "Chelsea", "Dacasa", "Earworm", "Genghis Khan", "Good One", "Junicode", "Mordred", "No Name", "Pentay-Sans-Regular", "Renegade Of South", "Two Peaks"};
        FontListAdapter fontAdapter = new FontListAdapter(DetailActivity.this, STAMP_FONT);
        list.setAdapter(fontAdapter);
        list.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                String values = STAMP_FONT[position];
                // The loaded font is kept in custom_font, so later size and color changes keep
                // using it.
                custom_font = Typeface.createFromAsset(getAssets(), "fonts/" + values + ".ttf");
                findNameMeaning(custom_font, textSize, textColor);
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
