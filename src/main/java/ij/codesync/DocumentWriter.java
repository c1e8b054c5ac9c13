/*
 * Replaces a document's whole text, saves it, then refreshes the file and its PSI so the IDE sees
 * the change. It runs inside the write action set up by WriteActionRunner and reports failures
 * through error, which DocumentOutputStream checks afterwards.
 */
package ij.codesync;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiManager;

import java.lang.reflect.Method;

import app.util.Logger;

class DocumentWriter
        implements Runnable
{
    private final Project project;
    private final String text;
    private final Document document;
    private final VirtualFile file;

    /**
     * Set when no replaceString method is found or the replacement or save throws; null means the
     * text was written.
     */
    Exception error;

    public DocumentWriter(Project project, String text, Document document, VirtualFile file)
    {
        this.project = project;
        this.text = text;
        this.document = document;
        this.file = file;
    }

    public void run()
    {
        Method replaceMethod;
        Class docClass = document.getClass();
        // replaceString takes a CharSequence or a String depending on the IDE version
        try
        {
            // The CharSequence signature is tried first and the String one second; if neither
            // exists the document is left untouched.
            replaceMethod = docClass.getMethod("replaceString", new Class[]{int.class, int.class, CharSequence.class});
        }
        catch (NoSuchMethodException notFound)
        {
            try
            {
                replaceMethod = docClass.getMethod("replaceString", new Class[]{int.class, int.class, String.class});
            }
            catch (NoSuchMethodException nope)
            {
                error = nope;
                return;
            }
        }
        try
        {
            // Replacing the range from 0 to the current length swaps the entire content; line
            // separators are converted to \n first, as the document model expects.
            replaceMethod.invoke(document, new Integer(0), new Integer(document.getTextLength()),
                    StringUtil.convertLineSeparators(text));
            FileDocumentManager.getInstance().saveDocument(document);
            try
            {
                // Refresh and PSI reload failures are only logged, so the write still counts as
                // successful once the document is saved.
                file.getParent().refresh(true, true);
                file.refresh(true, true);
                PsiManager psi = PsiManager.getInstance(project);
                psi.reloadFromDisk(psi.findFile(file));
                Logger.log(">> refreshed: " + file.getPath());
            }
            catch (Exception x)
            {
                Logger.log(x);
            }
        }
        catch (Exception X)
        {
            error = X;
        }
    }


}
