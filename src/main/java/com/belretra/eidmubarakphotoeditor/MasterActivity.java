/*
 * Loads a picked image, lets the user place stickers and draggable, styled text labels over it,
 * and writes the composed view out as a numbered JPEG. onCreate starts the ads, then onCrt copies
 * the image named by the "ImageUri" intent extra into a temp file and displays it, screen sizes
 * the toolbar from the display, and createAppDir picks the temp path that saveas renders into. The
 * View-taking handlers named after the toolbar buttons show or hide the sticker gallery and the
 * size and rotate bars. Every edit clears issaved and saveas sets it, so share renders again only
 * when something changed. textDynamic holds the newest label, which the font, colour, size and
 * rotate controls act on.
 */
package com.belretra.eidmubarakphotoeditor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pes.androidmaterialcolorpickerdialog.ColorPicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sticker.StickerView;

public class MasterActivity extends AppCompatActivity {
    //Google Ads Resources

    GoogleAd gadd;
    GoogleBannerAd gbanner;

    /**
     * Its listener answers only double taps; SnapDrag feeds it every touch on a label and opens
     * the delete dialog when it reports true.
     */
    private GestureDetector gestureDetecture;
    /**
     * SnapDrag drags only while this is true; otherwise it returns false so the touch passes on.
     * Nothing in this class assigns false.
     */
    private boolean isTextMode = true;
    /**
     * Null until the text dialog's Done button first runs. Each Done replaces it, so older labels
     * stay on screen and draggable but are no longer reached by the font, colour, size or rotate
     * controls.
     */
    private TextView textDynamic;

    /**
     * Bitmap decoded for the last tapped gallery item, handed to the sticker view as a new
     * sticker.
     */
    Bitmap frameBitmap;

    StickerView selectedImageView;

    /**
     * JPEG that saveas compresses the rendered layout into before copying it to the numbered file;
     * set by createAppDir.
     */
    File mFileTemp1;
    /**
     * Local copy of the input image, written by onCrt and decoded for display.
     */
    public File imageFile;
    Bitmap bitmap;
    ImageButton object, save, share, color, text, size, rotate, font, share_app, like;
    private String[] fontface;
    RelativeLayout title;
    RelativeLayout mlayout;
    ColorPicker cp;
    String name;
    ImageView mainImage;
    /**
     * True from a saveas call until the next edit; share reads it to decide whether to render
     * again.
     */
    private boolean issaved = false;


    SeekBar sizebar, rotatebar;
    Gallery simpleGallery1;
    CustomGalleryAdapter customGalleryAdapter;
    AdView adView;
    InterstitialAd iad;
    public static final String TEMP_PHOTO_FILE_NAME = "Eid_mubark.jpg";
    public File imageSaveFile;
    RelativeLayout skbr;
    /**
     * Null until saveas assigns the base name used for saved files.
     */
    public static String TEMP_PHOTO_FILE_NAME1;
    /**
     * One request object reused for the banner and for every interstitial load.
     */
    AdRequest adRequest = new AdRequest.Builder().build();
    int[] images = {
            R.drawable.thumb_obj_1, R.drawable.thumb_obj_2, R.drawable.thumb_obj_3, R.drawable.thumb_obj_4,
            R.drawable.thumb_obj_5, R.drawable.thumb_obj_6, R.drawable.thumb_obj_7, R.drawable.thumb_obj_8,
            R.drawable.thumb_obj_9, R.drawable.thumb_obj_10, R.drawable.thumb_obj_11, R.drawable.thumb_obj_12,
            R.drawable.thumb_obj_13, R.drawable.thumb_obj_14, R.drawable.thumb_obj_15, R.drawable.thumb_obj_16,
            R.drawable.thumb_obj_17, R.drawable.thumb_obj_18, R.drawable.thumb_obj_19, R.drawable.thumb_obj_20,
            R.drawable.thumb_obj_21, R.drawable.thumb_obj_22, R.drawable.thumb_obj_23, R.drawable.thumb_obj_24,
            R.drawable.thumb_obj_25, R.drawable.thumb_obj_26, R.drawable.thumb_obj_27, R.drawable.thumb_obj_28,
            R.drawable.thumb_obj_29, R.drawable.thumb_obj_30, R.drawable.thumb_obj_31, R.drawable.thumb_obj_32,
            R.drawable.thumb_obj_33, R.drawable.thumb_obj_34, R.drawable.thumb_obj_35, R.drawable.thumb_obj_36,
            R.drawable.thumb_obj_37, R.drawable.thumb_obj_38, R.drawable.thumb_obj_39, R.drawable.thumb_obj_40,R.drawable.thumb_obj_41
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master);

        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.gestureDetecture = new GestureDetector(this, new GestureListener());
        adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // Loaded at start so that the sticker and font handlers, which reload and show, may find
        // an ad ready.
        iad = new InterstitialAd(this);
        iad.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        iad.loadAd(adRequest);
        // onCrt must run before screen and createAppDir: it sets up the views the other handlers
        // hide and show, and createAppDir must have set mFileTemp1 before any saveas.
        onCrt();


        screen();
        createAppDir();

    }

    /**
     * Binds the editor views, hooks the sticker view's touches to mark the work unsaved, and
     * copies the incoming image into a temp file before showing it.
     */
    public void onCrt() {
        mainImage = findViewById(R.id.mainImage);
        simpleGallery1 = findViewById(R.id.simpleGallery1);
        sizebar = findViewById(R.id.sizebar);
        rotatebar = findViewById(R.id.rotatebar);
        skbr = findViewById(R.id.skbr);

        cp = new ColorPicker(this, 255, 255, 255);
        selectedImageView = findViewById(R.id.selectedImageView);
        selectedImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch may move a sticker, so the next share saves again.
                issaved = false;
                // Returning false leaves the touch unhandled here, so StickerView's own handling
                // still moves or scales the sticker.
                return false;
            }
        });

        // Copy the picked image into a temp file and show it
        String root = Environment.getExternalStorageDirectory().toString();
        File imageTempDirectory = new File(root + "/" + getString(R.string.app_name) + "/temp");
        imageTempDirectory.mkdirs();
        String state = Environment.getExternalStorageState();
        // The image is copied and shown only when external storage is mounted; otherwise the main
        // image stays empty and imageFile stays null.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            imageFile = new File(root + "/" + getString(R.string.app_name) + "/temp/", "TEMP_PHOTO_FILE_NAME1");
            try {
                // Opening and closing an output stream creates the file, or truncates an existing
                // one to zero bytes, before the copy.
                FileOutputStream fos = new FileOutputStream(imageFile);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Intent in = getIntent();
            Bundle loBundle = in.getExtras();
            // The starting intent must carry the source as a string extra under "ImageUri".
            // getExtras returns null when there are no extras, and then this call throws.
            String imgurl = loBundle.getString("ImageUri");
            Uri ImageUri = Uri.parse(imgurl);

            // Try-with-resources closes both streams even if the copy throws. A failure is only
            // logged, which can leave the temp file empty or partial; decodeFile then returns null
            // and the image view shows nothing.
            try (InputStream inputStream = getContentResolver().openInputStream(ImageUri);
                 FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                MainActivity.copyStream(inputStream, fileOutputStream);

            } catch (Exception e) {
                Log.e("TAG", "Error while creating temp file", e);
            }

            if (imageFile != null) {
                bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                mainImage.setImageBitmap(bitmap);

            } else {
                imageFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
            }

        }
    }

    /**
     * Sizes the title bar and toolbar buttons as fractions of the screen, taking 480x800 as the
     * reference. Multiplication comes before integer division, so for example on 1080x1920 a
     * button is 1080*60/480 = 135 by 1920*60/800 = 144 pixels, the gap is 1080*7/480 = 15 (15.75
     * truncated), and the title is 144 high.
     */
    public void screen() {
        object = findViewById(R.id.object);
        save = findViewById(R.id.save);
        share = findViewById(R.id.share);
        color = findViewById(R.id.color);
        text = findViewById(R.id.text);
        size = findViewById(R.id.size);
        rotate = findViewById(R.id.rotate);
        font = findViewById(R.id.font);
        share_app = findViewById(R.id.share_app);
        like = findViewById(R.id.like);
        mainImage = findViewById(R.id.mainImage);
        mlayout = findViewById(R.id.mlayout);
        title = findViewById(R.id.title);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int wid = dm.widthPixels;
        int hei = dm.heightPixels;
        int title_hei = hei * 60 / 800;
        int btn_wid = wid * 60 / 480;
        int btn_hei = hei * 60 / 800;
        int btn_spc = wid * 7 / 480;
        int btn_w = wid * 60 / 480;
        int btn_h = hei * 60 / 800;

        // like and share_app are pinned to the left and right edges of a RelativeLayout parent, at
        // the same size as the toolbar buttons.
        RelativeLayout.LayoutParams tl = new RelativeLayout.LayoutParams(btn_w, btn_h);
        tl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        like.setLayoutParams(tl);
        RelativeLayout.LayoutParams t = new RelativeLayout.LayoutParams(btn_w, btn_h);
        t.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        share_app.setLayoutParams(t);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(wid, title_hei);
        tlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        title.setLayoutParams(tlp);

        // A single LinearLayout params object is shared by all eight toolbar buttons, giving them
        // equal size and the same left margin. Their parent must therefore be a LinearLayout.
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(btn_wid, btn_hei);
        blp.setMargins(btn_spc, 0, 0, 0);
        object.setLayoutParams(blp);
        save.setLayoutParams(blp);
        font.setLayoutParams(blp);
        rotate.setLayoutParams(blp);
        size.setLayoutParams(blp);
        text.setLayoutParams(blp);
        color.setLayoutParams(blp);
        share.setLayoutParams(blp);
        share_app.setLayoutParams(t);
        like.setLayoutParams(tl);

    }

    /**
     * Shows the sticker gallery, hides both seek bars and loads the sticker set for
     * Constants.tag_Sachine.
     */
    public void object(View v) {
        simpleGallery1.setVisibility(View.VISIBLE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);
        // Gap between gallery items, in pixels.
        simpleGallery1.setSpacing(15);
        selectedImageView = findViewById(R.id.selectedImageView);
        showTemplateDialog(Constants.tag_Sachine);
    }

    /**
     * Fills the gallery with ImageAdapterGrid for the given set. A tap decodes the drawable at the
     * same position in Constants.sachineSrc, so the adapter must list items in that array's order,
     * and adds it as a sticker.
     */
    private void showTemplateDialog(final int pos) {
        simpleGallery1.setAdapter(new ImageAdapterGrid(this,pos));
        simpleGallery1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // frameBitmap is refreshed only for the tag_Sachine set; for any other pos the
                // previously decoded bitmap is added.
                if (pos == Constants.tag_Sachine) {
                    frameBitmap = BitmapFactory.decodeResource(getResources(),
                            Constants.sachineSrc[position]);
                }
                // Each pick reloads the interstitial and then shows it, before the sticker is
                // added.
                iad.loadAd(adRequest);
                iad.show();
                selectedImageView.addSticker(frameBitmap);
                issaved = false;
            }
        });
    }


    /**
     * Chooses the path of the render temp file: the app folder's temp directory on external
     * storage when it is mounted, otherwise the app's private files directory.
     */
    private void createAppDir() {

        String root = Environment.getExternalStorageDirectory().toString();
        File imageTempDirectory = new File(root + "/" + getString(R.string.app_name) + "/temp");
        imageTempDirectory.mkdirs();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {

            mFileTemp1 = new File(root + "/" + getString(R.string.app_name) + "/temp/", TEMP_PHOTO_FILE_NAME);
        } else {
            mFileTemp1 = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
        }
    }

    public void save(View v) {
        saveas();
        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);

    }

    public void font(View v) {
        list();
        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);

    }

    /**
     * Opens a dialog listing every font asset path from the FontFamily array. Each row previews
     * the app name in that font, and a tap applies the font to textDynamic.
     */
    public void list() {
        fontface = getResources().getStringArray(R.array.FontFamily);
        final Dialog dialog = new Dialog(MasterActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fonts_layout);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int wid = dm.widthPixels;
        int hei = dm.heightPixels;

        // The list takes 400/480 of the width and 600/800 of the height; on 1080x1920 that is 900
        // by 1440 pixels, centred.
        int grid_wid = wid*400/480;
        int grid_hei = hei*600/800;
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(grid_wid,grid_hei);
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        tlp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        ListView tl = dialog.findViewById(R.id.lv);
        tl.setLayoutParams(tlp);
        tl.setAdapter(new BaseAdapter() {
            public TextView text_View;
            public Typeface typeface;
            // The adapter reads its own copy of the array, separate from the activity field that
            // the click handler indexes; both come from the same resource, so row positions match.
            public String[] fontface = getResources().getStringArray(R.array.FontFamily);
            @Override
            public int getCount() {
                return fontface.length;
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A recycled row is reused, but its typeface is still loaded from assets again on
                // every getView call.
                if (view == null) {
                    text_View = new TextView(getApplicationContext());
                } else {
                    text_View = (TextView) view;
                }
                typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), fontface[i]);
                text_View.setTypeface(typeface);
                text_View.setText(getString(R.string.app_name));
                text_View.setPadding(4, 4, 4, 4);
                text_View.setTextColor(Color.WHITE);
                // The int has no alpha byte, so this background colour is fully transparent.
                text_View.setBackgroundColor(0x3d485a);
                text_View.setGravity(Gravity.CENTER);
                text_View.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                // Width and height here are in pixels, while the text size above is in sp.
                text_View.setWidth(70);
                text_View.setHeight(150);

                return text_View;
            }
        });

        tl.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With no label yet, picking a font opens the text dialog instead. The font dialog
                // is dismissed in both cases.
                if (textDynamic != null) {
                    iad.loadAd(adRequest);
                    iad.show();
                    textDynamic.setTypeface(Typeface.createFromAsset(getAssets(), fontface[i]));
                    issaved = false;

                } else {

                    Toast.makeText(getApplicationContext(), "Add Text First", Toast.LENGTH_SHORT).show();
                    showtextdialog();
                }
                dialog.dismiss();

            }
        });


        dialog.show();

    }

    public void color(View v) {
        showcolordialog();
        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);
    }

    /**
     * Shows the shared colour picker and takes over its OK button. Setting a listener replaces any
     * earlier one on that button, so this handler must dismiss the picker itself.
     */
    public void showcolordialog() {


        cp.show();
        Button okColor = cp.findViewById(R.id.okColorButton);
        okColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked colour goes only to the newest label; with no label the text dialog
                // opens instead.
                if (textDynamic != null) {
                    textDynamic.setTextColor(cp.getColor());
                    issaved = false;
                } else {
                    showtextdialog();
                }
                cp.dismiss();

            }
        });
    }

    public void text(View v) {
        showtextdialog();
        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);

    }


    /**
     * Opens a dialog for entering label text. Done creates a new white, centred, draggable
     * TextView and adds it to mlayout; Cancel just closes the dialog.
     */
    private void showtextdialog() {
        final Dialog dialog = new Dialog(MasterActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.text_dialog);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int wid = dm.widthPixels;
        int hei = dm.heightPixels;

        // The box takes 400/480 of the width and 200/800 of the height; on 1080x1920 that is 900
        // by 480 pixels.
        int grid_wid = wid*400/480;
        int grid_hei = hei*200/800;
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(grid_wid,grid_hei);
        tlp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        tlp.addRule(RelativeLayout.CENTER_VERTICAL,RelativeLayout.TRUE);
        RelativeLayout tl = dialog.findViewById(R.id.tl);
        tl.setLayoutParams(tlp);

        final EditText edt = dialog.findViewById(R.id.edit_txt);
        Button done = dialog.findViewById(R.id.done);
        Button cancel = dialog.findViewById(R.id.cancel);
        done.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View view) {

                name = edt.getText().toString();
                // A new view is made on every Done, so each press adds another label instead of
                // editing the last one.
                textDynamic = new TextView(MasterActivity.this);

                textDynamic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {



                    }
                });
                textDynamic.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT));
                textDynamic.setText(name);
                textDynamic.setTextColor(Color.WHITE);
                // Stretches the glyphs to twice their normal width.
                textDynamic.setTextScaleX(2);
                textDynamic.setGravity(Gravity.CENTER_HORIZONTAL);
                // The single-argument setTextSize takes sp units, the same unit the size seek bar
                // later passes in.
                textDynamic.setTextSize(20);
                textDynamic.setPadding(10, 10, 10, 10);
                textDynamic.setText(name);
                // A view created just above is never attached yet, so the label is always added.
                // isAttachedToWindow needs API 19, hence the annotation on this method.
                if (!textDynamic.isAttachedToWindow())
                    mlayout.addView(textDynamic);
                // Each label gets its own SnapDrag, so drag offsets are kept per view.
                textDynamic.setOnTouchListener(new SnapDrag());
                issaved = false;

                dialog.cancel();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();

            }
        });

        dialog.show();
    }

    /**
     * Asks for confirmation before removing the given view from mlayout; No, or cancelling, leaves
     * it in place.
     */
    private void showDeleteDialog(final View viewToDelete) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MasterActivity.this);

        // set title
        alertDialogBuilder.setTitle("Delete");
        alertDialogBuilder.setMessage("Are you sure you want to delete").setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mlayout.removeView(viewToDelete);
                issaved = false;
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    // Drags the touched view; a double tap offers to delete it
    private class SnapDrag implements View.OnTouchListener {
        /**
         * Offset from the finger's raw screen position to the view's position, taken at
         * ACTION_DOWN. For example, a view at x 100 touched at rawX 250 gives dX -150; moving the
         * finger to 300 puts the view at 150, so it keeps its place under the finger.
         */
        private float dX;
        private float dY;
        private boolean result;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            boolean consumed = true;
            // Every event goes to the detector, which reports true only on the event where
            // onDoubleTap fires.
            result = gestureDetecture.onTouchEvent(event);

            if (result) {
                showDeleteDialog(v);

            }


            if(isTextMode) {





                // Masking drops the pointer index bits, so the action can be compared with the
                // plain constants.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        dX = v.getX() - event.getRawX();
                        dY = v.getY() - event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are screen based while x and y are parent based; adding
                        // the offset captured at the same down event keeps them consistent. A zero
                        // duration moves the view at once.
                        v.animate().x(event.getRawX() + dX).y(event.getRawY() + dY).setDuration(0).start();
                        issaved = false;
                        break;

                    case MotionEvent.ACTION_UP:
                    default:
                        // Up and any other action are consumed, so the view keeps receiving the
                        // rest of the gesture.
                        consumed = true;
                        break;
                }
            }else{
                consumed = false;
            }
            return consumed;
        }
    }






    /**
     * Returning true from onDoubleTap makes GestureDetector.onTouchEvent return true for the tap
     * that completes the double tap.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            return true;
        }
    }



    /**
     * Copies src into dst in 1024-byte chunks, creating or truncating dst. Both streams are closed
     * even when a read or write throws, and the IOException goes to the caller. An empty src gives
     * an empty dst.
     */
    public void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(dst)) {

            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }

    /**
     * Renders mlayout to a JPEG, copies it to a numbered file, restores mlayout's layout params
     * and asks the media scanner to index the result.
     */
    public void saveas() {
        // The work is marked saved before any file is written.
        issaved = true;
        TEMP_PHOTO_FILE_NAME1 = "Eid Mubarak Movie Editor";

        // The drawing cache is enabled and the layout is laid out again at the origin at its
        // measured size, so the captured bitmap covers exactly the layout's box.
        mlayout.setDrawingCacheEnabled(true);
        int wt = mlayout.getMeasuredWidth();
        int ht = mlayout.getMeasuredHeight();
        mlayout.layout(0, 0, wt, ht);

        Bitmap bitmapImage = mlayout.getDrawingCache(true);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(mFileTemp1);
            // JPEG at quality 90 into the temp file.
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A counter kept in default shared preferences under "count" is raised on each save and
        // committed at once, so numbers keep rising across runs; the first save is numbered 1.
        int counter = sharedPreferences.getInt("count", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        counter++;
        editor.putInt("count", counter);
        editor.commit();



        // File Name to save
        String root = Environment.getExternalStorageDirectory().toString();
        File imageTempDirectory2 = new File(root + "/" + getString(R.string.app_name) + "/" + getString(R.string.app_name));
        imageTempDirectory2.mkdirs();
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // For example, with a counter of 3 the file is "Eid Mubarak Movie Editor3.JPEG"
            // directly inside the app-named folder on external storage.
            imageSaveFile = new File(root + "/" + getString(R.string.app_name) + "/" + TEMP_PHOTO_FILE_NAME1 + counter + ".JPEG");
            try {
                FileOutputStream fos = new FileOutputStream(imageSaveFile);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // When storage is not mounted, the name has no counter, so each save overwrites the
            // same private file.
            imageSaveFile = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME1);
        }
        try {
            copyFile(mFileTemp1, imageSaveFile);
        } catch (IOException e) {
            e.printStackTrace();


        }

        // The earlier layout call moved mlayout to the origin. These params put it back below the
        // title at mainImage's current size, with margins of 10/800 and 117/800 of the screen
        // height; on a 1920-pixel screen that is 24 top and 280 bottom (280.8 truncated).
        RelativeLayout.LayoutParams newLayout = new RelativeLayout.LayoutParams(mainImage.getWidth(),mainImage.getHeight());
        int margintop = getResources().getDisplayMetrics().heightPixels*10/800;
        int marginbottom = getResources().getDisplayMetrics().heightPixels*117/800;
        newLayout.addRule(RelativeLayout.BELOW,R.id.title);
        newLayout.setMargins(0,margintop,0,marginbottom);

        mlayout.setLayoutParams(newLayout);
        mlayout.setDrawingCacheEnabled(false);

        Toast.makeText(this, "Save to : " + imageSaveFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();


        String[] file_name = new String[]{imageSaveFile.getAbsolutePath()};

        try {
            // Indexes the saved file so that gallery apps can list it; the completion callback
            // does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), file_name, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {

                }
            });
            // Any exception from the scan or broadcast is swallowed, so the save still counts as
            // done.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } catch (Exception e) {
        }
    }


    public void share(View v) {

        // Until the next edit, share sends the file from the last save without saving again.
        if(!issaved) {
            saveas();
        }


        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);


        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // imageSaveFile is set by saveas, which runs above whenever issaved is false; until some
        // save has run, issaved stays false.
        Uri uri = Uri.fromFile(imageSaveFile);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The message adds a store link built from this app's package name.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hello, Download This App @ https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Send your image"));

    }

    /**
     * Shows the size bar and installs its listener again on each press, replacing the previous
     * one.
     */
    public void size(View v) {
        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.VISIBLE);
        rotatebar.setVisibility(View.GONE);


        sizebar = findViewById(R.id.sizebar);

        sizebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (textDynamic != null) {
                    // The progress value is used directly as a size in sp, so progress 0 gives
                    // zero-size text.
                    textDynamic.setTextSize(i);
                    issaved = false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Asked once per touch of the bar, not on every progress step of the drag.
                if (textDynamic == null) {
                    Toast.makeText(getApplicationContext(), "Add Text First", Toast.LENGTH_SHORT).show();
                    showtextdialog();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Shows the rotate bar; its progress is used directly as the label's rotation in degrees.
     */
    public void rotate(View v) {
        rotatebar.setVisibility(View.VISIBLE);
        sizebar.setVisibility(View.GONE);
        simpleGallery1.setVisibility(View.GONE);


        rotatebar = findViewById(R.id.rotatebar);

        rotatebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (textDynamic != null) {
                    // Rotation turns about the view's pivot point.
                    textDynamic.setRotation(i);
                    issaved = false;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // With no label yet, touching the bar opens the text dialog instead of rotating.
                if (textDynamic == null) {
                    Toast.makeText(getApplicationContext(), "Add Text First", Toast.LENGTH_SHORT).show();
                    showtextdialog();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Opens this app's store page in a browser or any app that handles the link.
     */
    public void like(View v) {
        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(in);
    }

    /**
     * Shares a plain-text recommendation with the app name and a store link, through a chooser.
     */
    public void share_app(View v) {

        simpleGallery1.setVisibility(View.GONE);
        sizebar.setVisibility(View.GONE);
        rotatebar.setVisibility(View.GONE);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String message = "Hey there i am using this beautiful andoroid app " + getString(R.string.app_name) + "\nIts really nice to have this app in my phone.\n\nYou can also download it from here \n\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, "Share Via"));

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Back does not close the screen directly: it asks the user to rate the app. Exit finishes the
     * activity, while dismissing the dialog leaves the editor open.
     */
    @Override
    public void onBackPressed() {
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(this).setTitle(getString(R.string.app_name)).setMessage("Rate us and help us to improve the Experience")
                .setPositiveButton("Rate us!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the store app's market scheme for this package and leaves the
                        // editor running underneath.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                }).setNegativeButton("Exit!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                }).setIcon(R.mipmap.ic_launcher);
        alert.show();
    }
}
