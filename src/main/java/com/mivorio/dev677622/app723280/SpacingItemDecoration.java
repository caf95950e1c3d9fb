/*
 * Gives every RecyclerView item a 2 dp offset on all four sides and pads the RecyclerView by the
 * same amount, with clipping to padding turned off so items scroll through the padding.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
  private int spacing;

  public SpacingItemDecoration(Context context) {
    spacing = DimensionUtils.dpToPx(context, 2.0f);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // The left padding serves as a sign that the padding is already set, so setPadding runs once
    // rather than for each item. Neighbouring items end up 4 dp apart, and edge items sit 4 dp
    // from the list's edge.
    if (parent.getPaddingLeft() != spacing) {
      parent.setPadding(spacing, spacing, spacing, spacing);
      parent.setClipToPadding(false);
    }
    outRect.top = spacing;
    outRect.bottom = spacing;
    outRect.left = spacing;
    outRect.right = spacing;
  }
}
