/*
 * Background task whose progress, range and message setters, execute and cancel all do nothing,
 * letting progress-reporting code run with no visible monitor.
 */
package app.diagram.build;

import app.task.BackgroundTask;

class NullProgressMonitor2 extends BackgroundTask
{
	@Override
	public void setProgress(int totalWork)
	{
	}

	@Override
	public void setMaximum(int maximum)
	{
	}
	
	@Override
	public void setMinimum(int worked) {
	}

	@Override
	public void setMessage(String subtaskDescription)
	{
	}

	@Override
	public void execute()
	{
	}

	@Override
	public void cancel()
	{
	}
}
