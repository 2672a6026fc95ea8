/*
 * Keeps each bitmap and its RectF at the same index of two lists and draws them in list order, so
 * later stickers cover earlier ones. Touches move a RectF in place, and the next onDraw picks up
 * the new position.
 */
package sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the added stickers over the photo, each where the user put it; a finger drags the topmost
 * sticker that it touches.
 */
public class StickerView extends View {
    private final List<Bitmap> stickers = new ArrayList<>();
    private final List<RectF> bounds = new ArrayList<>();
    /**
     * Refers to the RectF inside bounds, not a copy, so offsetting it moves that sticker.
     */
    private RectF dragged;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new sticker starts in the middle of the view. */
    public void addSticker(Bitmap bitmap) {
        // Reads the current size: a 100x60 view and a 40x20 bitmap give left 30, top 20. Before
        // layout the size is 0 and the offsets go negative.
        float left = (getWidth() - bitmap.getWidth()) / 2f;
        float top = (getHeight() - bitmap.getHeight()) / 2f;
        stickers.add(bitmap);
        bounds.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < stickers.size(); i++) {
            canvas.drawBitmap(stickers.get(i), bounds.get(i).left, bounds.get(i).top, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                // Last index first, so the sticker drawn on top wins.
                for (int i = bounds.size() - 1; i >= 0 && dragged == null; i--) {
                    if (bounds.get(i).contains(x, y)) {
                        dragged = bounds.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        // Returning false on a DOWN that misses every sticker means this view gets no more events
        // of that gesture.
        return dragged != null;
    }
}
