/*
 * Saves the project to the given file when the import task ends, whether it succeeded, was
 * cancelled or failed. Each callback sets the task message to "Saving..." before calling saveAs
 * with a null second argument.
 */
package app.quatebex;

import java.io.File;

import app.project.Project2;
import app.task.BackgroundTask;

final class ProjectSaver
        implements ImportListener
{
    final Project2 project;
    final File file;

    ProjectSaver( Project2 project , File file )
    {
        this.project = project;
        this.file = file;
    }

    public void onSucceeded( BackgroundTask task )
    {
        task.setMessage( "Saving..." );
        this.project.saveAs( this.file , null );
    }

    public void onCancelled( BackgroundTask task )
    {
        task.setMessage( "Saving..." );
        this.project.saveAs( this.file , null );
    }

    public void onFailed( BackgroundTask task )
    {
        task.setMessage( "Saving..." );
        this.project.saveAs( this.file , null );
    }
}
