/*
 * Robolectric tests for the home screen's right-hand menu, driven by clicks and checked against
 * the CheckBoxState preferences file. openMenu can seed the stored value under the key
 * CheckBoxSate, then starts Home and requires the menu frame to go from hidden to visible on the
 * menu button. The other tests then click controls inside the open menu: the checkbox restored
 * from storage, saving only on save, reset, close, and the about dialog's links.
 */
package com.calvevik.sethy.iTextU;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Static so that SMSAlertTest reads and writes the same file. Robolectric gives each test a
     * fresh application, so stored values do not carry over between tests.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("CheckBoxState", Context.MODE_PRIVATE);
    }

    /** Starts Home with the given value stored (none for null) and opens its menu. */
    Home openMenu(String stored) {
        // commit writes synchronously, so the value is stored before Home's setup reads it.
        if (stored != null) prefs().edit().putString("CheckBoxSate", stored).commit();
        // setup runs create, start and resume, so the menu fragment's views exist once it returns.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.menu_frame).getVisibility());
        home.findViewById(R.id.menu).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu_frame).getVisibility());
        return home;
    }

    static boolean checked(Home home) {
        return ((CheckBox) home.findViewById(R.id.checkBox1)).isChecked();
    }

    @Test
    public void menuShowsBoxCheckedOnlyForCheckTrue() {
        // Only the exact string CheckTrue checks the box, and a plain "true" leaves it unchecked.
        // Each call starts a new Home that reads the stored value again.
        assertTrue(checked(openMenu("CheckTrue")));
        assertFalse(checked(openMenu("true")));
    }

    @Test
    public void onlySaveStoresTheBox() {
        Home home = openMenu(null);
        // Clicking the box alone must not write the preference. Only save does, storing CheckTrue
        // and then CheckFalse as the box flips.
        home.findViewById(R.id.checkBox1).performClick();
        assertFalse(prefs().contains("CheckBoxSate"));
        home.findViewById(R.id.save).performClick();
        assertEquals("CheckTrue", prefs().getString("CheckBoxSate", ""));
        home.findViewById(R.id.checkBox1).performClick();
        home.findViewById(R.id.save).performClick();
        assertEquals("CheckFalse", prefs().getString("CheckBoxSate", ""));
    }

    @Test
    public void resetStoresCheckFalseAndUnchecks() {
        Home home = openMenu("CheckTrue");
        // Reset stores CheckFalse and unchecks the visible box even though CheckTrue was stored.
        home.findViewById(R.id.reset).performClick();
        assertEquals("CheckFalse", prefs().getString("CheckBoxSate", ""));
        assertFalse(checked(home));
    }

    @Test
    public void closeHidesMenu() {
        Home home = openMenu(null);
        // Close hides the menu frame and shows the content again, which holds the menu button.
        home.findViewById(R.id.close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.menu_frame).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.menu).getVisibility());
    }

    @Test
    public void aboutDialogLinksMailAndClose() {
        Home home = openMenu(null);
        home.findViewById(R.id.about_us).performClick();
        // getLatestDialog returns the most recently shown dialog, here the about dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView number = (TextView) dialog.findViewById(R.id.number_tv);
        assertEquals("fonts/HelveticaNeue-Thin.ttf", shadowOf(number.getTypeface()).getFontDescription().getFamilyName());

        dialog.findViewById(R.id.abt_fb).performClick();
        // getNextStartedActivity hands back started intents in order, so the next call yields the
        // Play Store intent.
        Intent fb = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fb.getAction());
        assertEquals("http://facebook.com/example.developer", fb.getDataString());
        dialog.findViewById(R.id.play_store).performClick();
        assertEquals("https://play.google.com/store/search?q=com.example.developer&hl=en",
                shadowOf(home).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.abt_google).performClick();
        // The Google button is checked only by how it rewrites the number text.
        assertEquals("Mail ID-developer@mail.example", number.getText().toString());

        dialog.findViewById(R.id.abt_close).performClick();
        // Closing the about dialog also closes the menu.
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, home.findViewById(R.id.menu_frame).getVisibility());
    }
}
