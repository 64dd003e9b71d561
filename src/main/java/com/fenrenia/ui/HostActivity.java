package com.fenrenia.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.fenrenia.R;

/**
 * Hosts one screen: a toolbar with an up arrow over the frame that holds the screen's fragment.
 * The toolbar shows the activity's label until a screen sets its own title.
 */
public abstract class HostActivity extends AppCompatActivity {

    ActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // No fragment is restored: openScreen opens the screen with its presenter, after a recreation too.
        super.onCreate(null);
        setContentView(R.layout.activity_host);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        openScreen();
    }

    /**
     * Opens the hosted fragment with openFragment and creates the presenter that drives it.
     */
    protected abstract void openScreen();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void openFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.add(R.id.frameLayout, fragment, tag);
        transaction.commit();
    }

    public void setActionBarTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
