/*
 * Checks save, share, rate and exit on MasterActivity through clicks on its buttons. Saves are
 * expected in a folder named after the app on external storage, numbered from 1 in the order they
 * happen. Each must be a JPEG with exactly mlayout's pixel size. Started intents are read back in
 * launch order.
 */
package com.belretra.eidmubarakphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareTest {
    private MasterActivity master;
    private File folder;

    @Before
    public void start() throws Exception {
        master = Launch.master(Launch.photo(200, 120));
        folder = new File(Environment.getExternalStorageDirectory(), master.getString(R.string.app_name));
    }

    private File saved(int n) {
        // The number follows the name with no separator: saved(1) is Eid Mubarak Movie
        // Editor1.JPEG in that folder.
        return new File(folder, "Eid Mubarak Movie Editor" + n + ".JPEG");
    }

    /**
     * Each call takes the next intent off the queue, so calls must follow the order in which the
     * activity started them.
     */
    private Intent started() {
        return shadowOf(master).getNextStartedActivity();
    }

    private void assertLayoutJpeg(File file) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the header is decoded, so the size and MIME type are read without loading pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        // A file of the photo's own 200x120 size fails here unless mlayout happens to have that
        // size.
        assertEquals(master.mlayout.getWidth(), size.outWidth);
        assertEquals(master.mlayout.getHeight(), size.outHeight);
    }

    @Test
    public void eachSaveWritesANewNumberedJpeg() {
        master.findViewById(R.id.save).performClick();
        assertEquals("Save to : " + saved(1).getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        master.findViewById(R.id.save).performClick();
        assertLayoutJpeg(saved(1));
        assertLayoutJpeg(saved(2));
    }

    @Test
    public void withoutStorageSaveWritesToAppFiles() {
        // Set after launch, so only this save sees storage as removed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        master.findViewById(R.id.save).performClick();
        // That fallback file has no number and no extension.
        assertLayoutJpeg(new File(master.getFilesDir(), "Eid Mubarak Movie Editor"));
    }

    @Test
    public void shareSavesAgainOnlyAfterAnEdit() {
        // The first share saves even with nothing edited, as file 1.
        master.findViewById(R.id.share).performClick();
        // started() is a chooser; the ACTION_SEND it wraps sits in EXTRA_INTENT.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(saved(1)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + master.getPackageName()));
        assertLayoutJpeg(saved(1));

        // No edit since the last share, so the same file 1 is sent and no file 2 is written.
        master.findViewById(R.id.share).performClick();
        send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved(1)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(saved(2).exists());

        // Opening the sticker gallery and tapping item 0 is an edit, so the next share must write
        // file 2.
        master.findViewById(R.id.object).performClick();
        master.simpleGallery1.performItemClick(null, 0, 0);
        master.findViewById(R.id.share).performClick();
        send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved(2)), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void likeOpensStorePage() {
        master.findViewById(R.id.like).performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + master.getPackageName(), view.getDataString());
    }

    @Test
    public void shareAppSendsTheMessage() {
        master.findViewById(R.id.share_app).performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(master.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(master.getString(R.string.app_name)));
    }

    @Test
    public void backAsksToRateOrExit() {
        master.onBackPressed();
        // This is the support-library AlertDialog, which ShadowAlertDialog does not track; hence
        // getLatestDialog and a cast.
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=" + master.getPackageName(), started().getDataString());
        // Rating leaves the activity open; only the negative button finishes it.
        assertFalse(master.isFinishing());

        master.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(master.isFinishing());
    }
}
