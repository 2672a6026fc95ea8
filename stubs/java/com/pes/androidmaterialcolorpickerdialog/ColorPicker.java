// Replacement for the colour picker dialog library, which no registry here serves: three bars set
// red, green and blue, and the caller binds the OK button (okColorButton).
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.SeekBar;

public class ColorPicker extends Dialog {
    private final int red, green, blue;
    private SeekBar redBar, greenBar, blueBar;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        redBar = findViewById(R.id.redSeekBar);
        greenBar = findViewById(R.id.greenSeekBar);
        blueBar = findViewById(R.id.blueSeekBar);
        redBar.setProgress(red);
        greenBar.setProgress(green);
        blueBar.setProgress(blue);
    }

    public int getColor() {
        return Color.rgb(redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
    }
}
