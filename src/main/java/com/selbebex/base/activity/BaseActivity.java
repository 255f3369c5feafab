/*
 * Base activity for fragment screens; onCreate stores the activity itself in baseContext so
 * subclasses can read their context from that field.
 */
package com.selbebex.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {

	public Context baseContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseContext = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
