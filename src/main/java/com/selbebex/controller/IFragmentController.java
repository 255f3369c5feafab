/*
 * Fragment navigation contract implemented by FragmentController: switch by hiding and showing,
 * replace within a container, or remove.
 */
package com.selbebex.controller;

import android.support.v4.app.Fragment;

public interface IFragmentController {
	public void switchFragment(Fragment oldFragment, Fragment newFragment,
			int containerId, boolean anim, int type,boolean isAdd2Stack);

	public void replaceFragment(int containerId, Fragment replaceFragment,
			boolean anim,boolean isAdd2Stack);
	
	public void removeFragment(Fragment oldFragment);


}
