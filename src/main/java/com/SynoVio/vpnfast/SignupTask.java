package com.SynoVio.vpnfast;

import android.os.AsyncTask;

/**
 * Requests a new account off the UI thread and hands the reply to SignupResultHandler.
 */
class SignupTask extends AsyncTask<String, Void, String>{
	
	final MainActivity	activity;
	
	SignupTask(MainActivity activity){
		this.activity = activity;
	}
	
	protected String requestSignup(String... urls) {
		String response = "";
		try {
			// Any failure yields an empty response, which the handler reports as a failed signup.
			response = activity.sessionStore.request(new String[]{"signup"});
		} catch (Exception e) {

		}	
		return response;
	}

	protected void showResult(String response) {
		// The handler touches views, so it runs on the UI thread.
		activity.runOnUiThread(new SignupResultHandler(this, response));
		
	}
	
    /** The system calls this to perform work in a worker thread and
      * delivers it the parameters given to AsyncTask.execute() */
    protected String doInBackground(String... urls) {
        return requestSignup(urls);
    }

    /** The system calls this to perform work in the UI thread and delivers
      * the result from doInBackground() */
    protected void onPostExecute(String result) {
        showResult(result);
    }
}
