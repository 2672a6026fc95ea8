/*
 * Exercises the text tools of MasterActivity: adding text through a dialog, then colour, font,
 * size and rotation, each of which must act only on the newest TextView in mlayout, plus dragging
 * and double-tap deletion. Dialogs and listeners run through posted messages, so most steps idle
 * the main looper before looking. Every test starts from a fresh launch, so no text exists until
 * addText runs.
 */
package com.belretra.eidmubarakphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolsTest {
    private MasterActivity master;

    @Before
    public void start() throws Exception {
        master = Launch.master(Launch.photo(200, 120));
    }

    private void click(int id) {
        master.findViewById(id).performClick();
        // Runs whatever the click posted, such as showing a dialog, before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView addText(String words) {
        click(R.id.text);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_txt)).setText(words);
        dialog.findViewById(R.id.done).performClick();
        // Assumes that done appends the new TextView as mlayout's last child.
        return (TextView) master.mlayout.getChildAt(master.mlayout.getChildCount() - 1);
    }

    private ListView fontList() {
        click(R.id.font);
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
    }

    private void touch(View view, long time, int action, float x, float y) {
        // Coordinates are in the view's own space; downTime equals eventTime and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private void doubleTap(TextView view) {
        long t = SystemClock.uptimeMillis();
        // The second DOWN comes 100 ms after the first UP (t + 50 to t + 150), inside Android's
        // default double-tap timeout of 300 ms.
        touch(view, t, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, t + 50, MotionEvent.ACTION_UP, 5, 5);
        touch(view, t + 150, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, t + 200, MotionEvent.ACTION_UP, 5, 5);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneAddsWhiteTextAndCancelAddsNothing() {
        int before = master.mlayout.getChildCount();
        TextView text = addText("Eid Mubarak");
        assertEquals(before + 1, master.mlayout.getChildCount());
        assertEquals("Eid Mubarak", text.getText().toString());
        // Text from the dialog starts white.
        assertEquals(Color.WHITE, text.getCurrentTextColor());

        click(R.id.text);
        // Cancel must close the dialog without adding a child.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals(before + 1, master.mlayout.getChildCount());
    }

    @Test
    public void pickedColourGoesToNewestText() {
        TextView first = addText("one");
        TextView newest = addText("two");
        click(R.id.color);
        ((SeekBar) master.cp.findViewById(R.id.redSeekBar)).setProgress(200);
        ((SeekBar) master.cp.findViewById(R.id.greenSeekBar)).setProgress(10);
        ((SeekBar) master.cp.findViewById(R.id.blueSeekBar)).setProgress(50);
        // The bars were set to 200, 10 and 50, so OK must give Color.rgb(200, 10, 50), which is
        // 0xFFC80A32, to the newest text only.
        master.cp.findViewById(R.id.okColorButton).performClick();
        assertEquals(Color.rgb(200, 10, 50), newest.getCurrentTextColor());
        assertEquals(Color.WHITE, first.getCurrentTextColor());
    }

    @Test
    public void chosenFontGoesToNewestText() {
        TextView first = addText("one");
        TextView newest = addText("two");
        String[] fonts = master.getResources().getStringArray(R.array.FontFamily);
        ListView list = fontList();
        // One row per FontFamily entry; each entry is an asset path, as createFromAsset below
        // shows.
        assertEquals(fonts.length, list.getAdapter().getCount());
        Typeface font = Typeface.createFromAsset(master.getAssets(), fonts[1]);
        assertEquals(font, ((TextView) list.getAdapter().getView(1, null, list)).getTypeface());

        list.performItemClick(null, 1, 0);
        assertEquals(font, newest.getTypeface());
        assertNotEquals(font, first.getTypeface());
    }

    @Test
    public void sizeBarSizesNewestText() {
        TextView first = addText("one");
        TextView newest = addText("two");
        click(R.id.size);
        master.sizebar.setProgress(40);
        // getTextSize is in pixels, so 40 sp becomes 40 times scaledDensity; at scaledDensity 2
        // that is 80 px. The older text stays at 20 sp.
        assertEquals(40 * master.getResources().getDisplayMetrics().scaledDensity, newest.getTextSize(), 0.01f);
        assertEquals(20 * master.getResources().getDisplayMetrics().scaledDensity, first.getTextSize(), 0.01f);
    }

    @Test
    public void rotateBarTurnsNewestText() {
        TextView first = addText("one");
        TextView newest = addText("two");
        click(R.id.rotate);
        master.rotatebar.setProgress(90);
        // Progress is taken as degrees: 90 gives rotation 90, and the first text stays at 0.
        assertEquals(90f, newest.getRotation(), 0f);
        assertEquals(0f, first.getRotation(), 0f);
    }

    /**
     * Asserts that exactly one add-text dialog is showing, then dismisses it and clears toasts, so
     * a later call cannot pass on a stale toast or dialog. With toast false, the toast is not
     * checked.
     */
    private void assertAsksForText(boolean toast) {
        shadowOf(Looper.getMainLooper()).idle();
        if (toast) {
            assertEquals("Add Text First", ShadowToast.getTextOfLatestToast());
        }
        int open = 0;
        // The shown list keeps dismissed dialogs too, hence the isShowing filter. Counting catches
        // a tool that opens the dialog more than once.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.edit_txt) != null) {
                open++;
            }
        }
        assertEquals(1, open);
        ShadowDialog.getLatestDialog().dismiss();
        ShadowToast.reset();
    }

    /** A finger drags along the bar: down, two moves, up. */
    private void drag(SeekBar bar) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        // Goes from x 20 to 140 through the bar's middle. Each step can change progress, so one
        // drag fires several changes but must still open a single dialog.
        touch(bar, t, MotionEvent.ACTION_DOWN, 20, y);
        touch(bar, t + 10, MotionEvent.ACTION_MOVE, 60, y);
        touch(bar, t + 20, MotionEvent.ACTION_MOVE, 100, y);
        touch(bar, t + 30, MotionEvent.ACTION_UP, 140, y);
    }

    @Test
    public void withoutTextEachToolAsksForTextOnce() {
        click(R.id.size);
        drag(master.sizebar);
        assertAsksForText(true);
        click(R.id.rotate);
        drag(master.rotatebar);
        assertAsksForText(true);
        fontList().performItemClick(null, 0, 0);
        assertAsksForText(true);
        click(R.id.color);
        // OK on the colour picker without text; this check skips the toast.
        master.cp.findViewById(R.id.okColorButton).performClick();
        assertAsksForText(false);
    }

    @Test
    public void textFollowsFinger() {
        TextView text = addText("one");
        float x = text.getX();
        float y = text.getY();
        long t = SystemClock.uptimeMillis();
        touch(text, t, MotionEvent.ACTION_DOWN, 10, 10);
        touch(text, t + 10, MotionEvent.ACTION_MOVE, 50, 30);
        touch(text, t + 20, MotionEvent.ACTION_UP, 50, 30);
        // Lets 100 ms of main-looper time pass, so any delayed handling of the touch runs before
        // positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The finger went from (10, 10) to (50, 30), so the text must move by (40, 20); 0.5 px
        // covers rounding.
        assertEquals(x + 40, text.getX(), 0.5f);
        assertEquals(y + 20, text.getY(), 0.5f);
    }

    @Test
    public void doubleTapAsksToDeleteYesRemovesNoKeeps() {
        TextView text = addText("one");
        doubleTap(text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", shadowOf(dialog).getTitle().toString());
        // No must keep the text in mlayout; after a second double tap, yes must detach it, leaving
        // a null parent.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(master.mlayout, text.getParent());

        doubleTap(text);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(text.getParent());
    }
}
