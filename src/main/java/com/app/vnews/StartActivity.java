/*
 * Shows the activity_start layout and nothing else; it extends AppCompatActivity directly, not
 * BaseActivity.
 */
package com.app.vnews;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class StartActivity extends AppCompatActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);

        }
}
