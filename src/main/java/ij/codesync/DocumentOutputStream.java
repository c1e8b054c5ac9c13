/*
 * Collects generated bytes in memory and, on close, decodes them and replaces the target
 * document's text through a DocumentWriter run as an IDE command on the event dispatch thread,
 * turning any failure into an IOException.
 */
package ij.codesync;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import app.util.Logger;

class DocumentOutputStream
        extends ByteArrayOutputStream
{
    private final Project project;
    private final Document document;
    private final VirtualFile file;

    public DocumentOutputStream(Project project, Document document, VirtualFile file)
    {
        // The current text length only sizes the initial buffer, which grows as more is written.
        super(document.getTextLength());
        this.project = project;
        this.document = document;
        this.file = file;
    }

    @Override
    public void close()
            throws IOException
    {
        super.close();
        String text = null;
        // A null encoding means the option is unset or set to system default, so the platform
        // default charset decodes the bytes, matching how DocumentReader encodes them.
        String enc = SourceFileSystem.getEncoding();
        if (enc == null)
        {
            text = new String(toByteArray());
        }
        else
        {
            text = new String(toByteArray(), enc);
        }
        DocumentWriter writer = new DocumentWriter(project, text, document, file);
        // On the event dispatch thread the command runs directly, since invokeAndWait cannot be
        // called from that thread; elsewhere invokeAndWait blocks until the writer finishes, so
        // writer.error is settled when checked below.
        if (SwingUtilities.isEventDispatchThread())
        {
            new CommandRunner(project, writer).run();
        }
        else
        {
            try
            {
                SwingUtilities.invokeAndWait(new CommandRunner(project, writer));
            }
            catch (InterruptedException X)
            {
                Logger.log(X);
                throw new IOException(X.getMessage());
            }
            catch (InvocationTargetException X)
            {
                Logger.log(X);
                throw new IOException(X.getMessage());
            }
        }
        if (writer.error != null)
        {
            Logger.log(writer.error);
            throw new IOException(writer.error.getMessage());
        }
    }

}
