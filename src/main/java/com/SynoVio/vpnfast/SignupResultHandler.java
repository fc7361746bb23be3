package com.SynoVio.vpnfast;

/**
 * Handles a signup reply: stores the username and starts login, or reports failure.
 */
class SignupResultHandler implements Runnable{

	final SignupTask	signupTask;
	final String		response;
	
	SignupResultHandler(SignupTask signupTask, String response){
		this.signupTask = signupTask;
		this.response = response;
	}
	
	public void run() {
		try{
			if(response.isEmpty()){
				signupTask.activity.showMessage("VPN Server connection failed!");
				signupTask.activity.onSignupFailed();
				return;
			}			
		}
		catch(Exception e){
			// A null response ends here silently, with no message or failure callback.
			return;
		}
		
		try{
			a.c.a.d result = (a.c.a.d)new a.c.a.a.c().a(response);
			if(((String)result.get("status")).equals("OK")){
				a.c.a.d info = (a.c.a.d)result.get("info");
				signupTask.activity.username = (String)info.get("username");
				// Only a 32-character username is accepted; any other length is a failed signup.
				if(signupTask.activity.username.length() == 32){							
					signupTask.activity.api.putValue("username", signupTask.activity.username);
					signupTask.activity.startLogin();		
				}
				else{
					signupTask.activity.showMessage("VPN Server connection failed!");
					signupTask.activity.onSignupFailed();
				}
			}
			else{
				signupTask.activity.showMessage("VPN Server connection failed!");
				signupTask.activity.onSignupFailed();
			}
		}
		catch(Exception e){
			// Reporting can itself throw, so that is guarded too.
			try{
				signupTask.activity.showMessage("VPN Server connection failed!");
				signupTask.activity.onSignupFailed();
			}
			catch(Exception e1){
				return;
			}
		}	
	}
}
