/*
 * Sleeps for the watcher's timeout, then, unless the watcher has finished, marks it timed out,
 * destroys the process and wakes threads waiting on the process object.
 */
package app.teamwork2;

import app.util.Logger;

class TimeoutTask implements Runnable
{

    final TimeoutWatcher watcher;

    TimeoutTask(TimeoutWatcher tw)
    {
	watcher = tw;
    }

    public void run()
    {
	try
	{
	    Thread.sleep(watcher.timeoutMillis);
	}
	catch(InterruptedException ex)
	{
	    Logger.log(ex);
	}
	synchronized(watcher)
	{
	    if (watcher.finished)
	    {
		return;
	    }
	    watcher.timedOut = true;
	}
	Logger.log("Execute Timeout");
	watcher.process.getProcess().destroy();
	// Wake up threads waiting on the task.
	synchronized(watcher.process)
	{
	    watcher.process.notifyAll();
	}
    }

}
