/*
 * Gathers every line a compile process writes into the one vector the caller passed in, which the
 * caller reads after the run; standard output is logged at debug level and errors at warning
 * level.
 */
package app.deploy;

import java.util.Vector;

import app.util.Logger;
import app.exec.OutputListener;

class CompileMessageListener implements OutputListener {

	final Vector output;
	final DotNetBuildGenerator owner;

	CompileMessageListener(DotNetBuildGenerator owner, Vector result) {
		this.owner = owner;
		output = result;
	}

	public void onOutput(String text) {
		Logger.logDebug("Compile Out :" + text);
		output.add(text);
	}

	public void onError(String text) {
		Logger.logWarning("Compile Err :" + text);
		output.add(text);
	}
}
