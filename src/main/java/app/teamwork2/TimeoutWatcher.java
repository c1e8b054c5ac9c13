package app.teamwork2;

import app.exec.CompileTask;

/**
 * Starts a thread that waits for timeoutMillis and kills the process if it is
 * not finished by then.
 */
public class TimeoutWatcher
{

    /**
     * This field and timeoutMillis are read directly by TimeoutTask.
     */
    final CompileTask process;
    final long timeoutMillis;
    /**
     * Completion state.
     */
    volatile boolean finished;
    /**
     * Set when the watcher timed out and destroyed the process.
     */
    volatile boolean timedOut;

    public TimeoutWatcher(CompileTask process, long timeoutMillis)
    {
        this.process = process;
        this.timeoutMillis = timeoutMillis;
    }

    public void start()
    {
        // Once finish has been called, no watcher thread is started.
        if (finished)
        {
            return;
        }
        // A new thread starts on every call, so the caller must call this at most once per task.
        new Thread(new TimeoutTask(this)).start();
    }

    public synchronized void finish()
    {
        finished = true;
    }

    public void startWatching()
    {
        start();
    }

    public void stopWatching()
    {
        finish();
    }

    public boolean isTimedOut()
    {
        return timedOut;
    }

}
