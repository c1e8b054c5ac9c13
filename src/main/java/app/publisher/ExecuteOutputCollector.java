/*
 * Gathers every output chunk from a running process into one string, which getOutput reads back;
 * error messages are only logged, not kept.
 */
package app.publisher;

import app.util.Logger;
import app.exec.OutputListener;

class ExecuteOutputCollector implements OutputListener
{
	
	private StringBuffer output;

	public ExecuteOutputCollector()
	{
		output = new StringBuffer();
	}
	
	public void onError(String message)
	{
		Logger.logError("Project Publisher Pane ExecuteOutput error: " + message);
	}

	public void onOutput(String text)
	{
		output.append(text);
	}
	
	public String getOutput()
	{
		return output.toString();
	}
	
}
