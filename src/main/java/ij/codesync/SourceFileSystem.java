/*
 * Gives code synchronisation access to the project's Java sources through IDE virtual files and
 * documents. The constructor captures the content source roots and lists the .java files beneath
 * them once. Reads, writes and deletes normalise the path, run a DocumentReader, DocumentOpener or
 * DeleteFileTask under a read or write action on the event dispatch thread, and turn task errors
 * into CodeSyncException. Those tasks locate files through findFile2, which creates missing parts
 * only for writes.
 */
package ij.codesync;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

import app.codesync4.CodeSyncException;
import app.codesync4.FileAccess;
import app.settings2.OptionsRegistry;
import jaltator.ideaapi.IdeBridge;

class SourceFileSystem implements FileAccess {

    final Project project;

    /**
     * Captured once in the constructor, so roots added later are not searched.
     */
    private VirtualFile[] contentRoots;

    /**
     * Absolute paths of the .java files found at construction, or null when there were none.
     */
    private final String[] sourcePaths;

    public SourceFileSystem(Project project)
    {
        this.project = project;

        Collection paths = new ArrayList();
        contentRoots = ProjectRootManager.getInstance(project).getContentSourceRoots();
        for (int index = 0, count = contentRoots == null ? 0 : contentRoots.length; index < count; index++)
        {
            collectSourceFiles(contentRoots[index], paths);
        }
        if (paths.size() > 0)
        {
            sourcePaths = new String[paths.size()];
            paths.toArray(sourcePaths);
        }
        else sourcePaths = null;
    }


    /**
     * Recurses depth first; an entry whose name ends in .java is recorded by path and not
     * descended into, while other directories are searched.
     */
    private void collectSourceFiles(VirtualFile folder, Collection buffer)
    {
        VirtualFile[] content = folder.getChildren();
        for (int index = 0, count = content == null ? 0 : content.length; index < count; index++)
        {
            VirtualFile file = content[index];
            if (isJavaFile(file.getName()))
            {
                buffer.add(file.getPath());
            }
            else
            {
                if (file.isDirectory())
                {
                    collectSourceFiles(file, buffer);
                }
            }
        }
    }


    public void setBasePath(String path)
    {
    }


    /**
     * The first content source root, or the project path from IdeBridge when the project has none.
     */
    public String getPrimaryRoot()
    {
        if (contentRoots != null && contentRoots.length > 0)
        {
            return contentRoots[0].getPath();
        }
        else
        {
            return IdeBridge.getInstance().getProjectPath(project);
        }
    }


    public String[] listFiles()
    {
        return sourcePaths;
    }


    public InputStream openInput(String filepath)
            throws CodeSyncException
    {
        // Backslashes become forward slashes because findFile2 matches against virtual file paths,
        // which use /.
        if (filepath != null) filepath = filepath.replaceAll("\\\\", "/");
        DocumentReader reader = new DocumentReader(this, filepath);
        try
        {
            // On the event dispatch thread the read action runs directly; from any other thread
            // invokeAndWait blocks until it finishes, so the reader's results are ready below.
            if (SwingUtilities.isEventDispatchThread())
            {
                ApplicationManager.getApplication().runReadAction(reader);
            }
            else
            {
                SwingUtilities.invokeAndWait(new ReadActionRunner(reader));
            }
            if (reader.getError() != null)
            {
                throw new CodeSyncException(reader.getError());
            }
            // Null when the file or its document was not found; DocumentReader only logs those
            // cases.
            return reader.getStream();
        }
        catch (Exception x)
        {
            throw new CodeSyncException(x);
        }
    }


    public OutputStream openOutput(String filepath)
            throws CodeSyncException
    {
        if (filepath != null) filepath = filepath.replaceAll("\\\\", "/");
        DocumentOpener opener = new DocumentOpener(this, filepath);
        try
        {
            if (SwingUtilities.isEventDispatchThread())
            {
                // A write action is needed because the opener may create the file and its folders.
                ApplicationManager.getApplication().runWriteAction(opener);
            }
            else
            {
                SwingUtilities.invokeAndWait(new WriteActionWrapper(opener));
            }
            if (opener.getError() != null)
            {
                throw new CodeSyncException(opener.getError());
            }
            // Writes reach the document only on close; null when the file or document could not be
            // found.
            return opener.getStream();
        }
        catch (Throwable x)
        {
            throw new CodeSyncException(x);
        }
    }


    public boolean deleteFile(String filepath)
            throws CodeSyncException
    {
        if (filepath != null) filepath = filepath.replaceAll("\\\\", "/");
        DeleteFileTask deleter = new DeleteFileTask(this, filepath);
        try
        {
            if (SwingUtilities.isEventDispatchThread())
            {
                ApplicationManager.getApplication().runWriteAction(deleter);
            }
            else
            {
                SwingUtilities.invokeAndWait(new WriteActionWrapper(deleter));
            }
            if (deleter.getError() != null)
            {
                throw new CodeSyncException(deleter.getError());
            }
            // False when no file existed at the path; the task only logs that case.
            return deleter.isDeleted();
        }
        catch (Exception x)
        {
            throw new CodeSyncException(x);
        }
    }


    public static boolean isJavaFile(String filepath)
    {
        // Case-insensitive, so Foo.JAVA also counts.
        return filepath != null && filepath.toLowerCase().endsWith(".java");
    }

    /**
     * Resolves an absolute path to a virtual file. The remainder after a matching root is walked
     * under that root first; failing that, it is walked under every root and the one reaching the
     * deepest section is kept, creating the missing parts there when create is set, else returning
     * null.
     */
    VirtualFile findFile2(String filepath, boolean create)
            throws IOException
    {
        LookupResult closestKnown = null;
        String[] sections = null;

        VirtualFile[] roots = contentRoots;
        for (int index = 0, count = roots == null ? 0 : roots.length; index < count; index++)
        {
            String root = roots[index].getPath();
            // The trailing slash keeps /p/src from matching /p/src2/A.java and makes the remainder
            // start at its first section.
            if (!root.endsWith("/")) root += "/";
            if (filepath.startsWith(root))
            {
                sections = splitPath(filepath.substring(root.length()));
                closestKnown = resolveChild(roots[index], sections, 0, false);
                closestKnown.setResolvedFile(roots[index]);
                if (closestKnown.file != null)
                {
                    return closestKnown.file;
                }
            }
        }

        if (sections != null)
        {
            // Look up the relative path under every root; keep the root that resolves the deepest part of it.
            for (int index = 0, count = roots == null ? 0 : roots.length; index < count; index++)
            {
                LookupResult result = resolveChild(roots[index], sections, 0, false);
                result.setResolvedFile(roots[index]);
                if (result.file != null) return result.file;
                // Strictly greater, so ties keep the earlier one. For sections a, b, C.java, a
                // root holding a but not b stops at 1 and beats one lacking a, which stops at 0.
                if (result.index > closestKnown.index)
                {
                    closestKnown = result;
                }
            }

            // Creation starts from the chosen root, not the deepest existing folder; resolveChild
            // finds the existing parts again and creates only what is missing.
            return create ? resolveChild(closestKnown.getResolvedFile(), sections, 0, true).file : null;
        }
        else return null;
    }

    private String[] splitPath(String filepath)
    {
        Collection buffer = new ArrayList();
        // Splits on /, \ and the platform separator, dropping empty sections, so a/b//C.java gives
        // a, b, C.java.
        for (StringTokenizer st = new StringTokenizer(filepath, "/\\" + File.separator); st.hasMoreTokens();)
        {
            buffer.add(st.nextToken());
        }
        String[] sections = new String[buffer.size()];
        buffer.toArray(sections);
        return sections;
    }

    /**
     * Returns the file with the last index when every section resolves, otherwise null with the
     * index of the first missing section; with create set, missing sections are made on the way,
     * the last as a file and earlier ones as folders.
     */
    private LookupResult resolveChild(VirtualFile parent, String[] path, int index, boolean create)
            throws IOException
    {
        VirtualFile file = parent.findChild(path[index]);
        if (file == null && create)
        {
            file = index == path.length - 1 ? parent.createChildData(null, path[index]) :
                    parent.createChildDirectory(null, path[index]);
            // Schedules an asynchronous recursive refresh of the parent so the IDE picks up the
            // new child.
            parent.refresh(true, true);
        }
        return file != null ? (index == path.length - 1 ? new LookupResult(file, index) :
                resolveChild(file, path, index + 1, create)) : new LookupResult(null, index);
    }

    /**
     * Goes through the PSI file to reach the document; null when the file has no PSI file or the
     * PSI file has no document.
     */
    static Document getDocument2(Project ctx, VirtualFile file)
    {
        PsiFile psiFile = PsiManager.getInstance(ctx).findFile(file);
        return psiFile == null ? null : PsiDocumentManager.getInstance(ctx).getDocument(psiFile);
    }

    /**
     * Null when the system default is chosen or no name is set, which callers treat as the
     * platform default charset.
     */
    static String getEncoding()
    {
        if (!OptionsRegistry.getInstance().getCodeSyncOptions().isTextFileEncodingUseSystemDefault() &&
                OptionsRegistry.getInstance().getCodeSyncOptions().getTextFileEncoding() != null)
        {
            return OptionsRegistry.getInstance().getCodeSyncOptions().getTextFileEncoding();
        }
        else
        {
            return null;
        }
    }

}
