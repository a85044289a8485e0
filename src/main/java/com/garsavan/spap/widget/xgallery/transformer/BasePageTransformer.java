/*
 * Abstract common parent for the ViewPager page transformers; it adds no members.
 */
package com.garsavan.spap.widget.xgallery.transformer;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

}
