/*
 * Picks the sticker array for tag_Sachine; any other tag gives an adapter with no items.
 */
package com.belretra.eidmubarakphotoeditor;

import android.content.Context;

/**
 * The gallery of one kind of picture: for Constants.tag_Sachine, the stickers of
 * Constants.sachineSrc, in the order that a tap indexes them.
 */
public class ImageAdapterGrid extends CustomGalleryAdapter {
    public ImageAdapterGrid(Context context, int tag) {
        super(context, tag == Constants.tag_Sachine ? Constants.sachineSrc : new int[0]);
    }
}
