/*
 * Generic callback that delivers a dialog's result value of type T.
 */
package com.bramero.listener;

public interface IDialogListener<T> {
	public void onDialogComplete(T data);
}
