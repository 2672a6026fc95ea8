/*
 * Test helpers. photo writes a two-colour PNG into the app cache, and master feeds its Uri through
 * MainActivity's picker, so MasterActivity gets the intent MainActivity builds. render paints a
 * laid-out view into a bitmap for pixel checks.
 */
package com.belretra.eidmubarakphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Starts the app as Android would: MainActivity, its picker answered with the given Uri, then MasterActivity. */
class Launch {
    static MasterActivity master(Uri picked) {
        // A device's storage is mounted; Robolectric's starts as removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // onCreate runs with no saved state, so the picker request is made and recorded rather
        // than opened.
        ShadowActivity main = shadowOf(Robolectric.setupActivity(MainActivity.class));
        Intent pick = main.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // RESULT_OK with the Uri makes MainActivity start MasterActivity; the next started
        // activity is that intent.
        main.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // setup() runs through resume and makes the window visible, so the views are laid out when
        // the activity is returned.
        return Robolectric.buildActivity(MasterActivity.class, main.getNextStartedActivity()).setup().get();
    }

    /** What the view draws, as a bitmap of its size. */
    static Bitmap render(View view) {
        // createBitmap throws if the view has not been laid out and its width or height is 0.
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    /** A photo made on the spot: a PNG of the given size, sky over grass. */
    static Uri photo(int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(120, 180, 230));
        // For height 120, rows 60 to 119 turn green and rows 0 to 59 stay blue.
        for (int y = height / 2; y < height; y++) {
            for (int x = 0; x < width; x++) {
                bitmap.setPixel(x, y, Color.rgb(60, 150, 60));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
