/*
 * Has no assertions and fails only if launching, rendering or writing throws. The relative path
 * resolves against the working directory, and FileOutputStream throws if the target folder is
 * missing.
 */
package com.belretra.eidmubarakphotoeditor;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric (mvn -B test -Dtest=StartApp): MainActivity, its picker
 * answered with a photo made here, then MasterActivity, whose screen goes to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MasterActivity master = Launch.master(Launch.photo(640, 480));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The decor view covers the whole window, so the PNG shows the full screen.
            Launch.render(master.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
