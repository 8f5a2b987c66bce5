/*
 * Hides the result box of the activity held in its field when run.
 */
package com.app.auto.mobile.booster.jfgsd;

import android.view.View;

class HideResultBoxRunnable implements Runnable{

	AutoJunkCleanActivity activity;
	@Override
	public void run() {
		activity.resultBox.setVisibility(View.GONE);
	}

}
