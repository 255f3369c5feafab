/*
 * Serializable holder for one ballot entry: title, info text, gold and weight numbers, and dialog
 * text.
 */
package com.bramero.data;

import java.io.Serializable;

public class BallotInfo implements Serializable {
	private static final long serialVersionUID = -3407052254822469773L;
	public String title;
	public String info;
	public int gold;
	public int weight;
	public String dialog;
}
