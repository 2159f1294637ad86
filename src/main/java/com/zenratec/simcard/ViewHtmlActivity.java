/*
 * Shows the privacy policy page bundled in the app's assets in a WebView under a toolbar.
 * MainActivity opens it from the drawer, and the toolbar's Up button leaves it through the Back
 * path.
 */
package com.zenratec.simcard;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import unnamed.AppCompatActivity;

public class ViewHtmlActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The support action bar exists only after the setSupportActionBar call above, so the Up
        // arrow can be enabled only from here on.
        getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView ppView = findViewById(R.id.pp_view);
        ppView.loadUrl("file:///android_asset/policy.html");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Up is treated as Back, so it returns to whatever started this screen rather than to
            // a fixed parent.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }
}
