/*
 * Gives each bar item equal left and right margins of space pixels.
 */
package com.elvobex.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a horizontal bar apart.
 */
public class FilterBarDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public FilterBarDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items therefore sit 2 * space apart, while top and bottom stay 0.
        outRect.left = space;
        outRect.right = space;
    }
}
