/*
 * Applies a signup response on the UI thread. A JSON reply with status OK and a 32-character
 * "username" is stored in the session store and triggers initViews. Any other outcome shows an
 * error and calls hideLoadingIfReady.
 */
package com.SynoVio.vpnfast;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

class SignupResultHandler implements Runnable{

	final SignupTask	signupTask;
	final String		response;
	
	SignupResultHandler(SignupTask signupTask, String response){
		this.signupTask = signupTask;
		this.response = response;
	}
	
	public void run() {
		try{
			// A null response throws here and the handler returns silently.
			if(response.isEmpty()){
				signupTask.activity.showErrorMessage("VPN Server connection failed!");
				signupTask.activity.hideLoadingIfReady();
				return;
			}			
		}
		catch(Exception e){
			return;
		}
		
		try{
			JSONObject result = (JSONObject)new JSONParser().parse(response);
			if(((String)result.get("status")).equals("OK")){
				JSONObject info = (JSONObject)result.get("info");
				signupTask.activity.username = (String)info.get("username");
				// A missing username throws at length() and is handled below as a failure.
				if(signupTask.activity.username.length() == 32){							
					signupTask.activity.sessionStore.putValue("username", signupTask.activity.username);
					signupTask.activity.initViews();		
				}
				else{
					signupTask.activity.showErrorMessage("VPN Server connection failed!");
					signupTask.activity.hideLoadingIfReady();
				}
			}
			else{
				signupTask.activity.showErrorMessage("VPN Server connection failed!");
				signupTask.activity.hideLoadingIfReady();
			}
		}
		catch(Exception e){
			// Guards the error path too, so a failure while reporting ends the handler quietly.
			try{
				signupTask.activity.showErrorMessage("VPN Server connection failed!");
				signupTask.activity.hideLoadingIfReady();
			}
			catch(Exception e1){
				return;
			}
		}	
	}
}
