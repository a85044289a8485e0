// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

/** The animation of a float window coming in; null for none. */
public interface OnFloatAnimator {
    Animator enterAnim(View view, ViewGroup parentView);
}
