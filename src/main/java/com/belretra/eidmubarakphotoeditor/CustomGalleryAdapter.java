/*
 * Serves a fixed array of drawable resource ids to a Gallery. The count and the items come
 * straight from the array, and every row request builds a new ImageView for images[position].
 */
package com.belretra.eidmubarakphotoeditor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows a row of drawables in a Gallery; position i is images[i].
 */
public class CustomGalleryAdapter extends BaseAdapter {
    private Context context;
    private int[] images;

    public CustomGalleryAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so scrolling creates a new view for every row shown.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        // The height is set to the gallery's, so adjustViewBounds lets the width follow the
        // image's proportions.
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.MATCH_PARENT));
        return imageView;
    }
}
