/*
 * Shows the activity_picture_in_picture layout and gives its pip_btn a PipClickListener bound to
 * this activity. The button is looked up through viewCache, so a repeated lookup of the same id
 * reuses the stored view.
 */
package com.dratara.speedometer.odometer.speedtracker.pedometer.stepcounter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PictureInPictureActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Maps view ids to views already found by findViewById, so a later lookup of the same id skips
     * the search.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_picture_in_picture);
        int viewId = R.id.pip_btn;
        // Checks the cache first and calls findViewById only on a miss; a miss that finds nothing
        // stores nothing, so the next lookup searches again.
        View view = this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View foundView = findViewById(viewId);
            if (foundView != null) {
                this.viewCache.put(Integer.valueOf(viewId), foundView);
                view = foundView;
            } else {
                view = null;
            }
        }
        ((Button) view).setOnClickListener(new PipClickListener(this));
    }
}
