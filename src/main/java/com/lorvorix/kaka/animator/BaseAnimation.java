/*
 * Contract for an animation: given a view, return the animators to run on it.
 */
package com.lorvorix.kaka.animator;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
