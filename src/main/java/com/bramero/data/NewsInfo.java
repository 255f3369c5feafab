/*
 * Serializable item that carries only an empty flag, which stays false until setEmpty changes it.
 */
package com.bramero.data;

import java.io.Serializable;

public class NewsInfo implements Serializable {

	private static final long serialVersionUID = -199004451777951324L;
	
	private boolean mEmpty = false;

	public boolean isEmpty() {
		return mEmpty;
	}

	public void setEmpty(boolean empty) {
		mEmpty = empty;
	}

}
