/*
 * On first creation, opens the system picker for any image type. A RESULT_OK answer sends the Uri
 * as a string under the extra ImageUri, and the activity finishes whatever came back.
 */
package com.belretra.eidmubarakphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Launcher: asks for a photo and hands the picked Uri to the editing screen.
 */
public class MainActivity extends AppCompatActivity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when the activity is recreated from saved state, so a rotation does not open a
        // second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Intent in = new Intent(this, MasterActivity.class);
            in.putExtra("ImageUri", data.getData().toString());
            startActivity(in);
        }
        // Also reached on cancel or null data, so backing out of the picker closes the app's first
        // screen.
        finish();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is flushed or closed.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }
}
