package indi.shengl.widget.Imagepicker.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for the picker's strip of chosen photos, which is as high as its items.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
