package app.diagram.file;

import app.util.Logger;

import com.intellij.openapi.project.Project;

/**
 * Registers tool windows on the event thread, then wakes the thread waiting on lock.
 */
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
        owner.doRegisterToolWindows( project);
        try
        {
            synchronized( lock )
            {            
                // If this runs before the caller starts waiting, the notify is lost and the caller
                // waits the full timeout.
                lock.notifyAll();
            }
        }
        catch( Exception e )
        {
            Logger.info( e );
        }              
    }
}
