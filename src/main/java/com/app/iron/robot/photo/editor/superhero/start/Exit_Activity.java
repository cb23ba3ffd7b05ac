package com.app.iron.robot.photo.editor.superhero.start;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.app.iron.robot.photo.editor.superhero.R;

/**
 * Asks whether to leave the app. Yes closes every activity of the task, No returns to the start
 * screen below.
 */
public class Exit_Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
