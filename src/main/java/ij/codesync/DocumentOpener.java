/*
 * Resolves a path to its editor document, creating missing folders and the file when needed, and
 * hands back a DocumentOutputStream whose close writes into that document.
 * SourceFileSystem.openOutput runs it in a write action and reads getStream and getError
 * afterwards; the stream stays null when the file or its document cannot be found.
 */
package ij.codesync;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.OutputStream;

import app.util.Logger;

class DocumentOpener
        implements Runnable
{
    private final String path;

    private OutputStream stream;

    private Throwable error;

    final SourceFileSystem fileSystem;

    public DocumentOpener(SourceFileSystem fileSystem, String path)
    {
        this.fileSystem = fileSystem;
        this.error = null;
        this.path = path;
    }

    public void run()
    {
        try
        {
            // true lets findFile2 create the file and any missing folders, which is why this must
            // run in a write action.
            VirtualFile file = fileSystem.findFile2(path, true);
            if (file != null)
            {
                final Document document = SourceFileSystem.getDocument2(fileSystem.project, file);
                if (document != null)
                {
                    stream = new DocumentOutputStream(fileSystem.project, document, file);
                }
                else
                {
                    Logger.warn("[IJCodeSync] Document not found: " + path);
                }
            }
            else
            {
                Logger.warn("[IJCodeSync] Virtual File not found: " + path);
            }
        }
        catch (Throwable x)
        {
            Logger.log(x);
            error = x;
        }
    }

    public OutputStream getStream()
    {
        return stream;
    }

    public Throwable getError()
    {
        return error;
    }

}
