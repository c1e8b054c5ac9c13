package app.diagram5;

import javax.swing.SwingUtilities;

/**
 * Polls on the event thread until a worker thread ends, then releases that thread's renderer
 * cache.
 */
public class ThreadRendererWatcher implements Runnable
{
    private Thread thread;

    final CellRendererFactory owner;

    public ThreadRendererWatcher(CellRendererFactory owner, Thread thread)
    {
        this.owner = owner;
        watch(thread);
    }

    protected void watch(Thread thread)
    {
        setThread(thread);
        // schedule for recursive execution
        SwingUtilities.invokeLater(this);
    }

    protected void setThread(Thread thread)
    {
        this.thread = thread;        
    }

    protected Thread getThread()
    {
        return thread;
    }

    /**
     * Re-queues itself each pass of the event queue while the thread lives.
     */
    public void run()
    {
        // nothing to do once the owner has been reset
        if (owner.getContext() == null) {
            return;
        }

        // check if the thread is alive
        Thread thread = getThread();
        if (thread.isAlive()) {
            // perform recursive scheduling of watcher
            SwingUtilities.invokeLater(this);
            return;
        }

        // free the renderers of the terminated thread
        owner.releaseThread(thread);
    }
}
