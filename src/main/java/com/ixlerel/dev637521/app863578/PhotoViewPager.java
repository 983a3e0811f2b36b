/*
 * A ViewPager with the two constructors the platform needs, one for code and one for XML
 * inflation. It also carries pendingPage, package-private state for other classes to set and
 * clear.
 */
package com.ixlerel.dev637521.app863578;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The photo pager. */
public class PhotoViewPager extends ViewPager {

    /** A page waiting to be shown; null once a page is selected. */
    Integer pendingPage;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
