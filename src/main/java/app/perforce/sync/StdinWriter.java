/*
 * Feeds a run's input text to the p4 process's stdin once it has started, then closes the stream
 * so p4 sees end of input; null input leaves stdin untouched.
 */
package app.perforce.sync;

import app.exec.CompileTask;
import app.process.LaunchedProcess;
import v.cbg.ProcessListener;

class StdinWriter implements ProcessListener
{
	final String txt;
	final P4Client container;
	final CompileTask task;
	
	StdinWriter(P4Client container, CompileTask lExecute, String input)
	{
		this.container = container;
		this.task = lExecute;
		this.txt = input;
	}
	
	public void processStarting(LaunchedProcess lProcess)
	{
	}
	
	public void processStarted(LaunchedProcess lProcess)
	{
		Process p = task.getProcess();
		if (txt != null)
		{
			try
			{
				// getBytes uses the platform default charset.
				p.getOutputStream().write(txt.getBytes());
				p.getOutputStream().close();
			}
			catch (Throwable x)
			{
				x.printStackTrace();
			}			
		}
	}
}
