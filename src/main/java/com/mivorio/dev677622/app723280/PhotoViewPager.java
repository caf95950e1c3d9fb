/*
 * A plain ViewPager with one package-visible field, activeChild. The screen sets and clears that
 * field; the pager's own code never reads it.
 */
package com.mivorio.dev677622.app723280;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The detail screen's pager. The screen clears activeChild whenever another page is selected.
 */
public class PhotoViewPager extends ViewPager {
    View activeChild;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
