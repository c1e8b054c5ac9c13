/*
 * Task listener that TaskRunner registers on each task. It forwards step, finish and cancel events
 * to the runner; the finish and cancel handlers wake a waiting thread or close the wait dialog.
 * When TaskRunner.debug is set, it logs each event text unless it equals the previous one.
 */
package app.task;

import app.task.Task;
import app.progress.TaskListener;
import app.util.Logger;

class TaskEventLogger implements TaskListener
{
	final TaskRunner runner;
	
	private boolean finished;
	TaskEventLogger(TaskRunner run)
	{
		runner = run;
		finished = false;
		lastMessage = null;
	}
	public void onStarted(Task task) 
	{logOnce( "Started");}
	public void onIdle(Task task) 
	{}
	public void onUpdated(Task task) 
	{
		runner.onBeforeRun(task);
		logOnce(runner.task.getStatusText());
	}
	public void onStepStarted(Task task) 
	{
		runner.onProgress(task);
	}
	public void onStepFinished(Task task) 
	{
		runner.onStepDone(task);
	}
	public void onStepCanceled(Task task) 
	{
		runner.onAfterRun(task);
	}
	public void onFinishedLog(Task task) 
	{
		runner.onFinished(task);
		
		// Finished is logged at most once even if the event repeats, while runner.onFinished is
		// still called every time.
		if( ! finished )
		{
			finished = true;
			logOnce( "Finished");
		}
	}
	public void onCanceled(Task task) 
	{
		runner.onCanceled(task);
		
		logOnce( "Canceled");
	}
	public void onPaused(Task task) 
	{}
	public void onMessage(Task task,String message) 
	{
		logOnce( message);
	}
	public void onWarning(Task task,String message)
	{
		logOnce( message);
	}
	public void onFlag(Task task,boolean warning)
	{}
	
	private String lastMessage;
	private void logOnce(String s)
	{
		if( TaskRunner.debug ) 
		{
			if(!s.equals(lastMessage))
			{
				Logger.logNotice("["+runner.task.getName()+"] " + s);
				lastMessage = s;
			}
		}
	}
}
