/*
 * Launcher screen: it reads the typed name and, when the show button is tapped, starts
 * DetailActivity with that text under the "name" extra.
 */
package com.caltalia.namekameaningjane;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

/**
 * Takes a name and opens DetailActivity for it.
 */
public class MainActivity extends AppCompatActivity {
    EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        et_name = findViewById(R.id.et_name);
        findViewById(R.id.btn_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                // The text is passed exactly as typed, without trimming. An empty field still
                // starts DetailActivity, with an empty string.
                intent.putExtra("name", et_name.getText().toString());
                startActivity(intent);
            }
        });
    }
}
