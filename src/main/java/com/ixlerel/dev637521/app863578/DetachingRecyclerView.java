/*
 * A RecyclerView that clears its adapter each time it leaves the window, so a reattached instance
 * shows nothing until an adapter is set again.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
public DetachingRecyclerView(Context context) {
  super(context);
}

public DetachingRecyclerView(Context context, AttributeSet attrs) {
  super(context, attrs);
}

public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
  super(context, attrs, defStyle);
}

@Override
public void onDetachedFromWindow() {
  super.onDetachedFromWindow();

  // Drop the adapter and recycle the existing views when leaving the window.
  swapAdapter(null, true);
}
}
