/*
 * Checks stickers on selectedImageView by rendering the view and comparing its pixels with the
 * sticker drawables, which needs native graphics mode. Stickers are expected centred, and a drag
 * must move a sticker by the finger's travel.
 */
package com.belretra.eidmubarakphotoeditor;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {
    private MasterActivity master;

    @Before
    public void start() throws Exception {
        master = Launch.master(Launch.photo(200, 120));
    }

    private Bitmap sticker(int position) {
        // Decodes the same resource that the gallery offers at that position.
        return BitmapFactory.decodeResource(master.getResources(), Constants.sachineSrc[position]);
    }

    @Test
    public void galleryTapsPutThoseStickersOnThePhoto() {
        master.findViewById(R.id.object).performClick();
        assertEquals(View.VISIBLE, master.simpleGallery1.getVisibility());
        assertEquals(Constants.sachineSrc.length, master.simpleGallery1.getAdapter().getCount());
        master.simpleGallery1.performItemClick(null, 0, 0);
        master.simpleGallery1.performItemClick(null, 1, 1);

        // Both start in the middle: the second on top, the first showing at its corner.
        StickerView view = master.selectedImageView;
        Bitmap shot = Launch.render(view);
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        Bitmap first = sticker(0), second = sticker(1);
        assertEquals(second.getPixel(48, 48), shot.getPixel(cx, cy));
        // Both stickers are centred. If they share a size, the first's pixel (10, 10) lies 38 = 48
        // - 10 pixels up and left of the centre, where the second must not cover it.
        assertEquals(first.getPixel(10, 10), shot.getPixel(cx - 38, cy - 38));
    }

    @Test
    public void fingerDragsASticker() {
        StickerView view = master.selectedImageView;
        Bitmap first = sticker(0);
        // Added straight to the view, without the gallery. The launch already laid the view out,
        // so centring uses its real size.
        view.addSticker(first);
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
        // The MOVE follows a DOWN at the centre, so the sticker's RectF is offset by (60, 40).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, cx + 60, cy + 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, cx + 60, cy + 40, 0));

        Bitmap shot = Launch.render(view);
        assertEquals(first.getPixel(48, 48), shot.getPixel(cx + 60, cy + 40));
        // The view paints only stickers, so the centre, now uncovered, reads as transparent 0.
        assertEquals(0, shot.getPixel(cx, cy));
    }
}
