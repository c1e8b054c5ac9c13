/*
 * Deletes the given file when an import task ends, on success, cancellation or failure alike. A
 * null file is skipped, and the result of delete is ignored.
 */
package app.quatebex;

import java.io.File;

import app.task.BackgroundTask;

final class TempFileCleanup
        implements ImportListener
{
    final File file;

    TempFileCleanup( File file )
    {
        this.file = file;
    }

    public void onSucceeded( BackgroundTask task )
    {
        deleteFile();
    }

    public void onCancelled( BackgroundTask task )
    {
        deleteFile();
    }

    public void onFailed( BackgroundTask task )
    {
        deleteFile();
    }

    private void deleteFile()
    {
        if( this.file != null )
        {
            this.file.delete();
        }
    }
}
