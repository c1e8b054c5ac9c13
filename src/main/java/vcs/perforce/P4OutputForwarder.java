/*
 * Passes each stdout and stderr line of a p4 run to the caller's listener, or, when there is none,
 * logs stdout at info and stderr at warn level.
 */
package vcs.perforce;

import app.util.Logger;
import app.exec.OutputListener;

class P4OutputForwarder implements OutputListener{

	final P4Client owner;
	final OutputListener listener;

	P4OutputForwarder( P4Client owner, OutputListener listener){
		this.owner = owner;
		this.listener = listener;
	}

	public void onOutput(String s) {
		if(listener != null){
			listener.onOutput(s);
		}else{
			Logger.info("ExecuteOutput in " + s);
		}
	}

	public void onError(String s) {
		if(listener != null){
			listener.onError(s);
		}else{
			Logger.warn("ExecuteOutput err " + s);
		}
	}
}
