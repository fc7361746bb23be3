/*
 * Runs one call, given the activity's VPN profile and application context, on a separate thread.
 */
package com.SynoVio.vpnfast;

class VpnStartThread extends Thread {
	
	final MainActivity	activity;
	
	VpnStartThread(MainActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		de.blinkt.openvpn.core.t.a(activity.vpnProfile, activity.getApplicationContext());
	}
}
