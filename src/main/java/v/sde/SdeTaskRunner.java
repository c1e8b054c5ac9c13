package v.sde;

import app.tasks.ProgressTask;

/**
 * Runs a progress task inside the IDE integration, where the IDE shows its own busy state: the
 * task works on its own thread and the caller waits on the lock until it has ended.
 */
public final class SdeTaskRunner {

    private SdeTaskRunner() {
    }

    public static void run(final ProgressTask task, final Object lock) {
        final boolean[] done = new boolean[1];
        final Throwable[] failure = new Throwable[1];
        Thread worker = new Thread(new Runnable() {
            public void run() {
                try {
                    task.generate();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    synchronized (lock) {
                        done[0] = true;
                        lock.notifyAll();
                    }
                }
            }
        }, task.getTitle());
        synchronized (lock) {
            worker.start();
            while (!done[0]) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        if (failure[0] instanceof RuntimeException) {
            throw (RuntimeException) failure[0];
        }
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
    }
}
