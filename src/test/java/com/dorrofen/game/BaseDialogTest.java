/*
 * Checks BaseDialog's sizing and key handling on a fixed 400 by 800 dp screen at mdpi, where one
 * dp is one pixel, so the expected sizes can be written as plain numbers.
 */
package com.dorrofen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import idioms.ui.dialog.BaseDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-mdpi")
public class BaseDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Shows a plain view with the given type and returns the layout params BaseDialog put on it.
     */
    private ViewGroup.LayoutParams contentSize(int type) {
        View view = new View(activity);
        new BaseDialog(activity).showContentView(view, type);
        return view.getLayoutParams();
    }

    @Test
    public void contentIsSizedByType() {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Rows of type, width and height; for example, type 6 gives 360 by 560, and type 0 gives
        // 360 wide with a wrapped height.
        int[][] expected = {{1, 280, wrap}, {6, 360, 560}, {91, 320, wrap}, {92, 320, 480}, {0, 360, wrap}};
        for (int[] size : expected) {
            ViewGroup.LayoutParams params = contentSize(size[0]);
            assertEquals(size[1], params.width);
            assertEquals(size[2], params.height);
        }
    }

    @Test
    public void backAndMenuAreSwallowed() {
        BaseDialog dialog = new BaseDialog(activity);
        dialog.showContentView(new View(activity), 1);
        dialog.show();
        // Read by reflection from the platform Dialog's field, because Dialog has no getter for
        // its key listener.
        DialogInterface.OnKeyListener keys = ReflectionHelpers.getField(dialog.dialog, "mOnKeyListener");
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_A}) {
            // Back and menu must be consumed (true), while an ordinary key such as A passes
            // through (false).
            assertEquals(key != KeyEvent.KEYCODE_A, keys.onKey(dialog.dialog, key, new KeyEvent(KeyEvent.ACTION_UP, key)));
        }
        // A direct back press still leaves the dialog showing; dismiss is what closes it.
        dialog.dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
