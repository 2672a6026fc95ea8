/*
 * Checks that the photo picked through MainActivity reaches mainImage, and what is shown when the
 * Uri points at no file.
 */
package com.belretra.eidmubarakphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void pickedPhotoShowsInMasterActivity() throws Exception {
        MasterActivity master = Launch.master(Launch.photo(200, 120));
        Bitmap shown = ((BitmapDrawable) master.mainImage.getDrawable()).getBitmap();
        // Width and height equal the generated 200x120, so the bitmap was decoded without
        // downsampling.
        assertEquals(200, shown.getWidth());
        assertEquals(120, shown.getHeight());
    }

    @Test
    public void unreadablePhotoLeavesImageEmpty() {
        MasterActivity master = Launch.master(Uri.fromFile(new File("/no/such/photo.png")));
        // Even then, mainImage must hold a BitmapDrawable, only without a bitmap; a null drawable
        // would make this line throw.
        assertNull(((BitmapDrawable) master.mainImage.getDrawable()).getBitmap());
    }
}
