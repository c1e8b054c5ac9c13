/*
 * Reads an existing file's current editor document text and exposes it as an in-memory byte stream
 * encoded with the configured charset. SourceFileSystem.openInput runs it under a read action and
 * then reads getStream and getError; the stream stays null when the file or document is missing.
 */
package ij.codesync;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import app.util.Logger;

class DocumentReader
        implements Runnable
{
    private final String path;

    private InputStream stream;

    private Throwable error;

    final SourceFileSystem fileSystem;

    public DocumentReader(SourceFileSystem fileSystem, String path)
    {
        this.fileSystem = fileSystem;
        this.error = null;
        this.path = path;
    }

    public void run()
    {
        try
        {
            // false: reading never creates a missing file.
            VirtualFile file = fileSystem.findFile2(path, false);
            if (file != null)
            {
                final Document document = SourceFileSystem.getDocument2(fileSystem.project, file);
                if (document != null)
                {
                    String content = document.getText();
                    String enc = SourceFileSystem.getEncoding();
                    final byte[] result;
                    // With no configured encoding the platform default charset is used; an
                    // unsupported charset name throws and is stored in error.
                    if (enc == null)
                    {
                        result = content.getBytes();
                    }
                    else
                    {
                        result = content.getBytes(enc);
                    }
                    stream = new ByteArrayInputStream(result);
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

    public InputStream getStream()
    {
        return stream;
    }

    public Throwable getError()
    {
        return error;
    }

}
