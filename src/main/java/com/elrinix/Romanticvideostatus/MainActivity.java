/*
 * Hosts one screen at a time in main_container, switching between Home, Trending and Favourites on
 * button taps and passing search text and reset taps to the fragment concerned. onCreate wires
 * every button to onClick and shows Home. Each switch goes through onShowFragment, which records
 * the shown fragment so that reset knows which one to call.
 */
package com.elrinix.Romanticvideostatus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.elrinix.Romanticvideostatus.fragment.Fragment_Favirate;
import com.elrinix.Romanticvideostatus.fragment.Fragment_Home;
import com.elrinix.Romanticvideostatus.fragment.Fragment_Trending;

/**
 * Shows one of the Home, Trending and Favourites screens at a time, with search and reset.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Created once per activity and reused, so switching back re-attaches the same fragment object
     * rather than a new one.
     */
    private final Fragment_Home fragment_home = new Fragment_Home();
    private final Fragment_Trending fragment_trending = new Fragment_Trending();
    private final Fragment_Favirate fragment_favirate = new Fragment_Favirate();
    /**
     * Compared by identity in the reset case and set before every swap.
     */
    private Fragment shownFragment;
    private EditText edt_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        edt_search = findViewById(R.id.edt_search);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_trending).setOnClickListener(this);
        findViewById(R.id.btn_favourite).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        onShowFragment(fragment_home);
    }

    /**
     * commitNow finishes the replace before returning, so the new fragment is attached when the
     * caller goes on, as the search case needs.
     */
    private void onShowFragment(Fragment fragment) {
        shownFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                onShowFragment(fragment_home);
                break;
            case R.id.btn_trending:
                onShowFragment(fragment_trending);
                break;
            case R.id.btn_favourite:
                onShowFragment(fragment_favirate);
                break;
            case R.id.btn_search:
                // Home is shown even when the box is empty, but the tag is searched only when it
                // is non-empty; for example "sad" runs onSearchTag("sad").
                onShowFragment(fragment_home);
                String tag = edt_search.getText().toString();
                if (!tag.equalsIgnoreCase("")) {
                    fragment_home.onSearchTag(tag);
                }
                break;
            case R.id.btn_reset:
                if (shownFragment == fragment_home) {
                    fragment_home.onReset();
                } else if (shownFragment == fragment_trending) {
                    fragment_trending.onReset();
                } else {
                    fragment_favirate.onReset();
                }
                break;
        }
    }
}
