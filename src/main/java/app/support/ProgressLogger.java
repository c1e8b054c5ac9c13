/*
 * Routes progress messages either to ProgressLog, when the export settings have custom options on,
 * or to a BackgroundTask. There, each info call advances the progress by one and finish jumps it
 * to the total. Quiet mode drops messages, yet finish still calls update and done still completes
 * the task.
 */
package app.support;

import app.report.progress.ProgressLog;
import app.diagram.state.ExportSettings;
import app.task.BackgroundTask;

public class ProgressLogger
{
    private boolean quiet;
	private final BackgroundTask sink;
	
	public ProgressLogger(BackgroundTask sink, boolean quiet)
	{
		this.sink = sink;
		this.quiet = quiet;
	}

	public void info(String message)
	{
		if (!quiet)
		{
			if (ExportSettings.getInstance().getCustomOptions())
			{
				ProgressLog.logProgress(message);
			}
			else
			{
				if (sink!=null)
				{
					sink.setMessage(message);
					sink.setProgress(sink.getProgress()+1);
				}
			}
		}
	}


	public void finish(String message)
	{
		if (!quiet)
		{
			if (ExportSettings.getInstance().getCustomOptions())
			{
				ProgressLog.logProgress(message);
			}
			else
			{
				if (sink!=null)
				{
					sink.setMessage(message);
					sink.setProgress(sink.getTotal());
				}
			}
		}
		if (sink!=null)
			sink.update();
	}
	
	public void done()
	{
		if (sink!=null)
			sink.complete();
	}
}
