package com.SynoVio.vpnfast;

/**
 * Polls for the stored proxy port, then calls onProxyPortReady once it is set.
 */
public class ProxyPortWaiter implements Runnable{

	final MainActivity	activity;
	
	public ProxyPortWaiter(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try{
			// Half-second pause between polls; an interrupt is ignored and polling goes on.
			Thread.sleep(500);
		}
		catch(Exception e){
			
		}
		// Keep polling on a fresh thread until the proxy port has been stored
		int port = activity.preferences.getInt("PROXYPORT", -1);
		if(port == -1){
			// Each retry spawns a new thread rather than looping, so polling never ends while the
			// port stays at -1.
			Thread listener = new Thread(new ProxyPortWaiter(activity));
			listener.start();
		}
		else{
			activity.onProxyPortReady();
		}
	}
}
