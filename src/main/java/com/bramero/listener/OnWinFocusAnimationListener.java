/*
 * Single no-argument callback fired to start an animation.
 */
package com.bramero.listener;

public interface OnWinFocusAnimationListener {
	void start();
}
