/*
 * Applies a login response on the UI thread by parsing it as JSON and acting on its status. On
 * status OK with a valid "ip", it saves ad settings to the activity's preferences, stores server
 * address and group in the session store, sets loggedIn, and reveals the connection info if the
 * activity is resumed. An empty response schedules another login attempt through DelayedStart, up
 * to a fixed limit. Other failures show an error and set the "connecting" preference to false.
 */
package com.SynoVio.vpnfast;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SynoVio.vpnfast.util.AdNetworks;
import com.SynoVio.vpnfast.util.IpUtils;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import java.util.Random;

class LoginResultHandler implements Runnable{
	
	/**
	 * Gives access to the activity whose preferences, session store and views are updated.
	 */
	final LoginTask	loginTask;
	/**
	 * Raw server reply; it is empty when LoginTask's request failed.
	 */
	final String	response;
	
	LoginResultHandler(LoginTask loginTask, String response){
		this.loginTask = loginTask;
		this.response = response;
	}
	
	public void run() {
		try {
			// A null response throws here and reaches the outer catch, which shows the error but
			// leaves the "connecting" flag unchanged.
			if (!response.isEmpty()) {
				try {
					JSONObject result = (JSONObject) new JSONParser().parse(response);
					// A missing "status" or "info" throws a NullPointerException, which the catch
					// below handles as a failed connection.
					if (((String) result.get("status")).equals("OK")) {
						JSONObject info = (JSONObject) result
								.get("info");
						String vpnServerIp = (String) info.get("cip");
						String defIp = (String) info.get("ip");
						String adInterstitial = (String) info.get("adi");
						String adInterstitialLaunch = (String) info
								.get("adil");
						String adBanner = (String) info.get("adb");
						String adInterval = (String) info.get("mi");

						String adTimeout = (String) info.get("timeout");
						
						String vpnGroup = (String) info.get("group");

						String rateStr = (String) info.get("rate");
						if(rateStr != null && rateStr.equals("1")){
							// nextInt(100) returns 0 to 99, so values 0 to 49 switch to rate mode,
							// which happens half the time.
							int rnd = (new Random()).nextInt(100);
							if(rnd < 50){
								loginTask.activity.rateMode = 1;
					    		((TextView)loginTask.activity.findViewById(R.id.shareText)).setText("Rate Super VPN with a 5-star rating.");
							}
						}
						
						// A missing or non-numeric "ads" makes Integer.valueOf throw, and the
						// empty catch skips all ad-network settings while login still continues.
						try{
							String firstAdNetworkStr = (String) info.get("ads");
							int firstAdNetwork = Integer.valueOf(firstAdNetworkStr);
							
							SharedPreferences.Editor editor = loginTask.activity.prefs.edit();
							editor.putInt("firstAdNetwork", firstAdNetwork);
							
							if (loginTask.activity.adController != null) {
								for (int cc = 0; cc < AdNetworks.count; cc++) {
									// Every network index gets a stored weight. For example, with
									// three networks and info {ad0:"5", ad1:"x"}, the weights
									// become 5, 0 and 0.
									if (info.containsKey("ad" + String.valueOf(cc))) {
										try{
											String adWeightStr = (String) info.get("ad" + String.valueOf(cc));
											int adWeight = Integer.valueOf(adWeightStr);
											editor.putInt("adWeight" + String.valueOf(cc), adWeight);										
										}
										catch(Exception e1){
											editor.putInt("adWeight" + String.valueOf(cc), 0);
										}	
									} 
									else {
										editor.putInt("adWeight" + String.valueOf(cc), 0);
									}
								}
								editor.commit();
								AdNetworks.reloadWeights();
							}						
						}
						catch(Exception e1){
							
						}
						
						// Whether "ip" is a valid address alone decides success; the ad strings
						// are stored only in that case.
						if (IpUtils.isValidIp(defIp)) {
							SharedPreferences.Editor edit = loginTask.activity.prefs.edit();
							edit.putString("adInterstitial", adInterstitial);
							edit.putString("adInterstitialLaunch", adInterstitialLaunch);
							edit.putString("adBanner", adBanner);
							edit.putString("adInterval", adInterval);
							edit.putString("timeout", adTimeout);
							edit.commit();

							loginTask.activity.sessionStore.putValue("serverIp", defIp);
							loginTask.activity.sessionStore.putValue("vpnGroup", vpnGroup);
							loginTask.activity.loggedIn = true;
							// When the activity is not resumed, only the state is stored and the
							// loading screen stays as it is.
							if (loginTask.activity.resumed) {
								((RelativeLayout) loginTask.activity
										.findViewById(R.id.loadingScreen))
										.setVisibility(View.GONE);
								loginTask.activity.showConnectionInfo();
							}
						} else {
							loginTask.activity
									.showErrorMessage("VPN Server connection failed!");
							SharedPreferences.Editor edit = loginTask.activity.prefs.edit();
							edit.putBoolean("connecting", false);
							edit.commit();
						}
					} else {
						loginTask.activity.showErrorMessage("VPN Server connection failed!");
						SharedPreferences.Editor edit = loginTask.activity.prefs.edit();
						edit.putBoolean("connecting", false);
						edit.commit();
					}
				} catch (Exception e) {
					loginTask.activity.showErrorMessage("VPN Server connection failed!");
					SharedPreferences.Editor edit = loginTask.activity.prefs.edit();
					edit.putBoolean("connecting", false);
					edit.commit();
				}
			} else {
				// Empty response: retry the login up to three times
				loginTask.activity.loginAttempts++;
				// With loginAttempts starting at 0, this allows at most three login requests in
				// total.
				if (loginTask.activity.loginAttempts < 3) {
					// Incrementing first also lengthens the next request's timeout, since
					// LoginTask sets it to 30 * (loginAttempts + 1). For example, it becomes 60
					// after the first empty response.
					Thread lThread = new Thread(new DelayedStart(loginTask.activity));
					lThread.start();
				} else {
					loginTask.activity.showErrorMessage("VPN Server connection failed!");
					SharedPreferences.Editor edit = loginTask.activity.prefs.edit();
					edit.putBoolean("connecting", false);
					edit.commit();
				}
			}
		} catch (Exception e1) {
			loginTask.activity.showErrorMessage("VPN Server connection failed!");
		}
	}
}
