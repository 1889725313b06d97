/*
 * Stand-in for the SlidingMenu library, which no registry here serves: a FrameLayout whose first
 * child is the content and whose second is the menu frame, hidden at start. toggle() shows the
 * one and hides the other, without animation.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The animate argument is ignored here, while the library slides the menu in when it is true.
     */
    public void toggle(boolean animate) {
        boolean menuShown = getChildAt(1).getVisibility() == VISIBLE;
        getChildAt(0).setVisibility(menuShown ? VISIBLE : GONE);
        getChildAt(1).setVisibility(menuShown ? GONE : VISIBLE);
    }
}
