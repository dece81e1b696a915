/*
 * Shows one layout and finishes when its rl_guide view is tapped, acting as that view's own click
 * listener.
 */
package com.ixnetro.llgj;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * The guide shown on the first start; a tap closes it.
 */
public class AccountModelActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.rl_guide).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Nothing else is done on the tap, so the user returns to whichever screen lies beneath
        // this one.
        finish();
    }
}
