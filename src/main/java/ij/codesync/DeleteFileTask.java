/*
 * Deletes the virtual file at a path when run and records the outcome for the caller, which runs
 * it inside a write action and then reads isDeleted and getError.
 */
package ij.codesync;

import com.intellij.openapi.vfs.VirtualFile;

import app.util.Logger;

class DeleteFileTask
        implements Runnable
{
    private final String   path;
    private Throwable error;

    private boolean deleted;

    final SourceFileSystem fileSystem;

    public DeleteFileTask(SourceFileSystem fileSystem, String path)
    {
        this.fileSystem = fileSystem;
        this.error = null;
        this.deleted = false;
        this.path = path;
    }

    public void run()
    {
        try
        {
            // Passing false means a missing file or folder is never created; the task only logs
            // that case and leaves deleted false.
            VirtualFile file = fileSystem.findFile2(path, false);
            if (file != null)
            {
                file.delete(null);
                deleted = true;
            }
            else
            {
                Logger.warn("[IJCodeSync] Virtual File not found: " + path);
            }
        }
        catch (Throwable ignore)
        {
            Logger.log(ignore);
            error = ignore;
        }
    }

    public Throwable getError()
    {
        return error;
    }

    public boolean isDeleted()
    {
        return deleted;
    }

}
