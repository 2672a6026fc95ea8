/*
 * Holds one tag constant and an ordered table of R.drawable.obj_* ids for other code to pick from
 * by index.
 */
package com.belretra.eidmubarakphotoeditor;

public class Constants {

    /**
     * Fixed value 1; its meaning is set by whatever code compares against it.
     */
    public static final int tag_Sachine = 1;
    /**
     * 40 entries, so valid indices run 0 to 39; the array is public and not final, so any caller
     * can change or replace it.
     */
    public static int sachineSrc[] = {
            R.drawable.obj_1, R.drawable.obj_2,
            R.drawable.obj_3, R.drawable.obj_4,
            R.drawable.obj_5, R.drawable.obj_6,
            R.drawable.obj_7, R.drawable.obj_8,
            R.drawable.obj_9, R.drawable.obj_10,
            R.drawable.obj_11, R.drawable.obj_12,
            R.drawable.obj_13, R.drawable.obj_14,
            R.drawable.obj_15, R.drawable.obj_16,
            R.drawable.obj_17, R.drawable.obj_18,
            R.drawable.obj_19, R.drawable.obj_20,
            R.drawable.obj_21, R.drawable.obj_22,
            R.drawable.obj_23, R.drawable.obj_24,
            R.drawable.obj_25, R.drawable.obj_26,
            R.drawable.obj_27, R.drawable.obj_28,
            R.drawable.obj_29, R.drawable.obj_31,
            R.drawable.obj_32, R.drawable.obj_33,
            R.drawable.obj_34, R.drawable.obj_35,
            R.drawable.obj_36, R.drawable.obj_37,
            R.drawable.obj_38, R.drawable.obj_39,
            R.drawable.obj_40, R.drawable.obj_41,
    };


}
