/*
 * When run, starts a new thread running a ShowCheckTask built around this launcher, then returns
 * at once without waiting for it.
 */
package teamwork.ui;

import app.model8.VcsModule;

class ThreadLauncher implements Runnable {


    final TeamworkPanel2 owner;
    final VcsModule task;

    ThreadLauncher( TeamworkPanel2 owner, VcsModule task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run()
    {
        ShowCheckTask checkTask = new ShowCheckTask(this);
        new Thread(checkTask).start();
    }
}
