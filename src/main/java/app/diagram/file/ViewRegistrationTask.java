/*
 * The event-dispatch-thread half of ProjectViews.registerToolWindows: it registers the project's
 * tool windows, then wakes the thread waiting on the shared lock.
 */
package app.diagram.file;

import app.util.Logger;

import com.intellij.openapi.project.Project;

class ViewRegistrationTask implements Runnable {

    final Project project;
    final Object lock;
    final ProjectViews owner;
    ViewRegistrationTask( ProjectViews owner, Project project,
                     Object lock)
    {
        this.owner=owner;
        this.project = project;
        this.lock = lock;
    }
    public void run() {
        // Registration finishes before notifyAll, so a waiter woken here sees the panes built;
        // doRegisterToolWindows logs its own exceptions, so the notify is still reached.
        owner.doRegisterToolWindows( project);
        try
        {
            synchronized( lock )
            {            
                // The caller queues this task while holding lock, so it is already waiting here.
                lock.notifyAll();
            }
        }
        catch( Exception e )
        {
            Logger.info( e );
        }              
    }
}
