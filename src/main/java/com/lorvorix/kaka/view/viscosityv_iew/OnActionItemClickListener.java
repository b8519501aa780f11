/*
 * Callback contract for a tapped item position and for the end of an animation.
 */
package com.lorvorix.kaka.view.viscosityv_iew;

public interface OnActionItemClickListener {
	public abstract void onItemClick(int pos);
	public abstract void onAnimationEnd(boolean start);
}
