/*
 * Runs fragment transactions on one host activity's support FragmentManager. switchFragment hides
 * the old fragment and shows or adds the new one, with or without slide animations.
 * replaceFragment swaps a container's contents and records the new fragment in currentFragment.
 * getFragmentController keeps one static instance and rebuilds it when a different context asks,
 * which also resets currentFragment.
 */
package com.selbebex.controller;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import im.naodong.gaonengfunaaa.R;

/**
 * There is a single shared instance, for the last activity that asked. The context passed must be
 * a FragmentActivity, or the cast in the constructor throws ClassCastException.
 */
public class FragmentController implements IFragmentController {

	private static final String TAG = "FragmentController";

	private Context context;

	private FragmentController() {
	}

	private Fragment currentFragment;

	/**
	 * Values for the type argument of switchFragment; switchWithAnimation tests only ANIM_TYPE1,
	 * so ANIM_TYPE2, ANIM_NULL or any other value select the left-push animation set.
	 */
	public static final int ANIM_TYPE1 = 0;
	public static final int ANIM_TYPE2 = 1;
	public static final int ANIM_NULL = -1;

	private FragmentController(Context ctx) {
		this.context = ctx;
		mFargmentManager = ((FragmentActivity) context).getSupportFragmentManager();
	}

	private FragmentManager mFargmentManager;

	@Override
	public void switchFragment(Fragment oldFragment, Fragment newFragment,
			int containerId, boolean anim, int type,boolean isAdd2Stack) {
		// Does nothing while no context is held.
		if (context != null) {
			if (anim) {
				switchWithAnimation(oldFragment, newFragment, containerId, type, isAdd2Stack);
			} else {
				switchFragmentWithoutAnimator(oldFragment, newFragment,
						containerId,isAdd2Stack);

			}
		}

	}

	private void switchWithAnimation(final Fragment oldFragment,
			final Fragment newFragment, int containerId, final int type,final boolean isAdd2Stack) {
		// New fragment not yet in the manager and an old one to hide: ANIM_TYPE1 sets enter and
		// exit animations only (pop animations 0), the other types also animate back-stack
		// returns.
		if (!newFragment.isAdded() && oldFragment != null) {
			FragmentTransaction transation = mFargmentManager.beginTransaction();

			if (type == ANIM_TYPE1) {
				transation.setCustomAnimations(R.anim.push_right_in, R.anim.push_right_out,0,0);
			} else {
				transation.setCustomAnimations(R.anim.push_left_in,
						R.anim.push_left_out, R.anim.push_right_in,
						R.anim.push_right_out);
			}

			transation.hide(oldFragment).add(containerId, newFragment);
			if (isAdd2Stack) {
				transation.addToBackStack(null);
			}
			 transation.commit();
		} else if (oldFragment != null) {
			// Reached when newFragment is already added; showing it instead of adding avoids
			// adding the same fragment twice, which the FragmentManager rejects.
			FragmentTransaction transation = mFargmentManager.beginTransaction();
			transation.setCustomAnimations(R.anim.push_left_in,
					R.anim.push_right_out,0,R.anim.push_right_out);
			transation.hide(oldFragment).show(newFragment);
			if (isAdd2Stack) {
				transation.addToBackStack(null);
			}
			transation.commit();
		} else {
			// No old fragment to hide, so the new one is shown if already added, otherwise added
			// to containerId.
			FragmentTransaction transation = mFargmentManager.beginTransaction();
			transation.setCustomAnimations(R.anim.push_left_in,
					0, 0, R.anim.push_right_out);
			if (newFragment.isAdded()) {
				transation.show(newFragment);
			} else {
				transation.add(containerId, newFragment);
			}
			if (isAdd2Stack) {
				transation.addToBackStack(null);
			}
			transation.commit();
		}
	}

	private void switchFragmentWithoutAnimator(Fragment oldFragment,
			Fragment newFragment, int containerId,boolean isAdd2Stack) {
		// Same three cases as switchWithAnimation, without setCustomAnimations.
		if (!newFragment.isAdded() && oldFragment != null) {
			FragmentTransaction transaction = mFargmentManager.beginTransaction();
			transaction.hide(oldFragment).add(containerId, newFragment);
			if (isAdd2Stack) {
				transaction.addToBackStack(null);
			}
			transaction.commit();
		} else if (oldFragment != null) {
			FragmentTransaction transaction = mFargmentManager.beginTransaction();
			transaction.hide(oldFragment).show(newFragment);
			if (isAdd2Stack) {
				transaction.addToBackStack(null);
			}
			transaction.commit();
		} else {
			FragmentTransaction transaction = mFargmentManager.beginTransaction();
			if (newFragment.isAdded()) {
				transaction.show(newFragment);
			} else {
				transaction.add(containerId, newFragment);
			}
			if (isAdd2Stack) {
				transaction.addToBackStack(null);
			}
			transaction.commit();
		}
	}

	@Override
	public void replaceFragment(int containerId, Fragment newFragment,
			boolean anim, boolean isAdd2Stack) {
		if (anim) {
			// The identity check against currentFragment makes a repeated call with the same
			// fragment a no-op, so an instance is never replaced onto itself.
			if (currentFragment != newFragment) {
				currentFragment = newFragment;
				FragmentTransaction transaction = mFargmentManager.beginTransaction();
				transaction.setCustomAnimations(R.anim.push_left_in,
						R.anim.push_right_out, 0, R.anim.push_right_out);
				transaction.replace(containerId, newFragment);
				if (isAdd2Stack) {
					transaction.addToBackStack(null);
				}
				// commitAllowingStateLoss still commits after the activity has saved its state,
				// where commit would throw; the change may then be lost on restore.
				transaction.commitAllowingStateLoss();
			}
		} else {
			if (currentFragment != newFragment) {
				currentFragment = newFragment;
				FragmentTransaction transaction = mFargmentManager.beginTransaction();
				transaction.replace(containerId, newFragment);
				if (isAdd2Stack) {
					transaction.addToBackStack(null);
				}
				transaction.commitAllowingStateLoss();
			}
		}
	}

	private static FragmentController mFragmentController = null;

	/**
	 * The instance is kept while the same ctx asks; a new activity (MainActivity created again in
	 * the same process) gets a new one with its own fragment manager.
	 */
	public static FragmentController getFragmentController(Context ctx) {
		// Compared by reference, so a new Context object yields a fresh controller whose
		// currentFragment starts null.
		if (mFragmentController == null || mFragmentController.context != ctx) {
			mFragmentController = new FragmentController(ctx);
		}
		return mFragmentController;
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	@Override
	public void removeFragment(Fragment oldFragment) {
		// Removing only added fragments skips ones never committed or already removed.
		if (oldFragment.isAdded()) {
			mFargmentManager.beginTransaction().remove(oldFragment)
					.commitAllowingStateLoss();
		}
	}
}
