/*
 * Hosts the home screen. onCreate inflates the home layout, puts a new MenuRightFragment into the
 * menu_frame container and makes the menu button toggle the SlidingMenu with animation requested.
 * The slidingMenu field is filled in onCreate and returned by getSlidingMenu, so it is null before
 * onCreate runs.
 */
package com.calvevik.sethy.iTextU;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Launcher screen: a button that slides in the right-hand MenuRightFragment.
 */
public class Home extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Assigned before the listener is attached; the listener reads the field at click time.
        slidingMenu = (SlidingMenu) findViewById(R.id.sliding_menu);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, new MenuRightFragment()).commit();
        findViewById(R.id.menu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle(true);
            }
        });
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    SlidingMenu slidingMenu;
}
