package com.lorvorix.kaka.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Gives every item the same spacing, in pixels, from a map with the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration". A missing key means no spacing
 * on that side.
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> mSpaceValueMap) {
        this.mSpaceValueMap = mSpaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(getSpace("left_decoration"), getSpace("top_decoration"),
                getSpace("right_decoration"), getSpace("bottom_decoration"));
    }

    private int getSpace(String key) {
        Integer value = mSpaceValueMap.get(key);
        return value != null ? value : 0;
    }
}
