/*
 * Wraps a body holding a list of pool strings and an integer counter; HeartData is a non-static
 * inner class, so creating one needs an enclosing MsgHeartBean.
 */
package com.selbebex.domain.chat;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgHeartBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public HeartData body;
	
	public class HeartData implements Serializable {
		private static final long serialVersionUID = 1L;
		public ArrayList<String> pool;
		public int counter;

		public HeartData() {
			
		}
	}

}
