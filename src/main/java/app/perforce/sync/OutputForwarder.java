/*
 * Receives the stdout and stderr text of a p4 run and passes it to the caller's listener, or logs
 * it as info or warning when the listener is null.
 */
package app.perforce.sync;

import app.util.Logger;
import app.exec.OutputListener;

class OutputForwarder implements OutputListener
{
	final OutputListener listener;
	final P4Client container;
	
	OutputForwarder(P4Client container, OutputListener listener)
	{
		this.container = container;
		this.listener = listener; 
	}
	
	public void onOutput(String in)
	{
		if (listener != null)
		{
			listener.onOutput(in);
		}
		else
		{
			Logger.info("ExecuteOutput in " + in);
		}
	}
	
	public void onError(String in)
	{
		if (listener != null)
		{
			listener.onError(in);
		}
		else
		{
			Logger.warn("ExecuteOutput err " + in);
		}
	}
}
