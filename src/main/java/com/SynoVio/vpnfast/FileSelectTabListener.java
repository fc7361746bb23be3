/*
 * Action bar tab listener that shows one fragment in the content area while its tab is selected.
 * The first selection adds the fragment. Later selections reattach it, and unselecting the tab
 * detaches it, so the same fragment instance is reused. The activity argument is not used.
 */
package com.SynoVio.vpnfast;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

public class FileSelectTabListener implements ActionBar.TabListener {

	final FileSelect fileSelect;
	private Fragment fragment;
	private boolean fragmentAdded;

	public FileSelectTabListener (FileSelect fileSelect, Activity activity,
								  Fragment fragment) {
		this.fileSelect = fileSelect;
		this.fragmentAdded = false;
		this.fragment = fragment;
	}


	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// The add happens only once. After that, attach restores the fragment that onTabUnselected
		// detached.
		if(!this.fragmentAdded) {
			ft.add(android.R.id.content, this.fragment);
			this.fragmentAdded = true;
		}else{
			ft.attach(this.fragment);
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		ft.detach(this.fragment);
	}
}
