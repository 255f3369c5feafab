/*
 * Lets a listener handle a key-up event and report whether it consumed it.
 */
package com.bramero.keyeventinterface;

import android.view.KeyEvent;

public interface OnSearchKeyUpListener {
	boolean onKeyUp(int keyCode, KeyEvent event);
}
