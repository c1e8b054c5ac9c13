/*
 * Runnable for the event thread that runs its delegate inside an IDE write action.
 * FileRenameListener posts it with invokeLater when a rename starts off the event thread.
 */
package app.diagrameditor;

import com.intellij.openapi.application.ApplicationManager;

class WriteActionRunnable implements Runnable
{
    final Runnable delegate;
    final FileRenameListener listener;

    WriteActionRunnable(FileRenameListener  fileRenameListener,Runnable fileRenamer)
    {
        super();
        this.listener = fileRenameListener;
        this.delegate = fileRenamer;
    }

    public void run()
    {
        ApplicationManager.getApplication().runWriteAction( delegate );
    }
}
