/*
 * Clicks the side menu's toggle, which is the menu's first child. It checks that the drawer slides
 * by changing its right margin to 0 and back, and that the toggle icon switches between the open
 * and close drawables.
 */
package com.quavino.music;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SideMenuTest extends AppCase {
    private int margin() {
        return ((RelativeLayout.LayoutParams) binding.SideMenu.SideMenu.getLayoutParams()).rightMargin;
    }

    private int icon() {
        return shadowOf(((ImageButton) binding.SideMenu.SideMenu.getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggleSlidesTheDrawerOpenAndShutAndSwapsItsIcon() {
        View toggle = binding.SideMenu.SideMenu.getChildAt(0);
        // The closed margin is read before any click, so the test does not depend on its value.
        int closed = margin();
        assertEquals(R.drawable.ic_side_menu_open, icon());

        toggle.performClick();
        // 400 ms lets the slide animation run to its end.
        idle(400);
        assertEquals(0, margin());
        assertEquals(R.drawable.ic_side_menu_close, icon());

        toggle.performClick();
        idle(400);
        assertEquals(closed, margin());
        assertEquals(R.drawable.ic_side_menu_open, icon());
    }

    @Test
    public void aTapDuringTheSlideIsIgnored() {
        View toggle = binding.SideMenu.SideMenu.getChildAt(0);

        toggle.performClick();
        // The second click comes while the first slide is still running and is dropped, so the
        // drawer ends open rather than closed.
        toggle.performClick();
        idle(400);

        assertEquals(0, margin());
    }
}
