package com.SynoVio.vpnfast;

import android.os.AsyncTask;

/**
 * Logs in with the stored username off the UI thread and hands the reply to LoginResultHandler.
 */
class LoginTask extends AsyncTask<String, Void, String>{

	final MainActivity	activity;
	
	LoginTask(MainActivity activity){
		this.activity = activity;
	}
	
	protected String requestLogin(String... urls) {
		String response = "";
		try {
			String username = activity.sessionStore.getValue("username");
			// Timeout grows with each retry: 30, then 60, then 90 for attempts 0, 1 and 2.
			activity.sessionStore.timeout = 30 * (activity.loginAttempts + 1);
			response = activity.sessionStore.request(new String[]{"login", username});
		} catch (Exception e) {

		}
		return response;
	}

	protected void showResult(String response) {
		// The handler touches views, so it is posted to the UI thread.
		activity.runOnUiThread(new LoginResultHandler(this, response));
		
	}
	
    /** The system calls this to perform work in a worker thread and
      * delivers it the parameters given to AsyncTask.execute() */
    protected String doInBackground(String... urls) {
        return requestLogin(urls);
    }

    /** The system calls this to perform work in the UI thread and delivers
      * the result from doInBackground() */
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
