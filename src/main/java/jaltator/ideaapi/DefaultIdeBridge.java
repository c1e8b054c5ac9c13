/*
 * Implements IdeBridge on top of the IntelliJ platform APIs. getProjectFile and getProjectName
 * both go through findProjectFile, which looks up the project's presentable URL in the file system
 * of the project's base directory. The remaining methods fetch a platform service or a root list
 * for the given project, directory, element or module. createFileListener wraps a
 * VirtualFileChangeListener in a ForwardingFileListener, which the caller then registers with the
 * virtual file system.
 */
package jaltator.ideaapi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.openapi.vfs.VirtualFileSystem;
import com.intellij.psi.JavaDirectoryService;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.codeStyle.CodeStyleManager;

import java.util.ArrayList;
import java.util.Collection;

import app.util.Logger;

public class DefaultIdeBridge extends IdeBridge {
    /**
     * Returns the folder that holds the project. When the looked-up entry is a file, such as a
     * project file, that is its parent; when the entry is already a directory, it is the entry
     * itself; when the lookup failed, it is null.
     */
    public VirtualFile getProjectFile(Project project) {
        VirtualFile mf = findProjectFile(project);
        VirtualFile v = null;
        if (mf != null)
        {
            if (!mf.isDirectory())
            {
                v = mf.getParent();
            }
            else
            {
                v = mf;
            }
        }
        return v;
    }

    /**
     * Strips the extension from the looked-up entry's name, so a project file demo.ipr gives demo;
     * null when the lookup failed.
     */
    public String getProjectName(Project project) {
        VirtualFile projectFile = findProjectFile(project);
        String name = null;
        if (projectFile != null) {
            name = projectFile.getNameWithoutExtension();
        }
        return name;
    }

    /**
     * The base directory is used only to reach its file system; the path actually resolved is the
     * presentable URL. Both failure cases log an error naming the project and its URL, then yield
     * null.
     */
    private VirtualFile findProjectFile( Project project)
    {
        VirtualFile mf = null;
        if ((project.getBaseDir() == null)||(project.getBaseDir().getFileSystem() == null))
        {
            Logger.logError("Failed to get project file: "+project.getName()+" , "+project.getPresentableUrl());
            return null;
        }
        VirtualFileSystem vfm = project.getBaseDir().getFileSystem();
        String projectPath = project.getPresentableUrl();
        mf = vfm.findFileByPath( projectPath);


        if (mf == null)
        {
            Logger.logError("Failed to get project file 2: "+project.getName()+", "+project.getPresentableUrl());
        }
        return mf;
    }

    public String getProjectPath(com.intellij.openapi.project.Project project)
    {
        return project.getPresentableUrl();
    }

    public VirtualFileListener createFileListener(VirtualFileChangeListener listener) {
        return new ForwardingFileListener(this, listener);
    }

    public PsiPackage findPackage2(Project project, String name) {
        JavaPsiFacade facade = JavaPsiFacade.getInstance(project);
        return facade.findPackage(name);
    }

    public PsiPackage getPackage2(PsiDirectory dir) {
        return JavaDirectoryService.getInstance().getPackage( dir);
    }

    public PsiElementFactory getElementFactory2(PsiManager manager) {
        return JavaPsiFacade.getInstance(manager.getProject()).getElementFactory();
    }

    public CodeStyleManager getCodeStyleManager(PsiElement element) {
        return CodeStyleManager.getInstance( element.getManager());
    }

    /**
     * Content source roots that have no PSI directory are skipped, so the array can be shorter
     * than the root list; null roots give an empty array.
     */
    public PsiDirectory[] getSourceDirectories(PsiManager manager) {
        ProjectRootManager prmgr = ProjectRootManager.getInstance(manager.getProject());
        VirtualFile[] roots = prmgr.getContentSourceRoots();
        Collection directories = new ArrayList();
        int size = roots == null ? 0 : roots.length;
        for (int i = 0; i < size; i++)
        {
            PsiDirectory dir = manager.findDirectory(roots[i]);
            if (dir != null)
            {
                directories.add( dir);
            }
        }
        PsiDirectory l[] = new PsiDirectory[directories.size()];
        directories.toArray(l);
        return l;
    }

    /**
     * Takes the first compilation-classes root of the module, or null when it has none.
     */
    public VirtualFile getCompilationClassesRoot( ModuleRootManager manager) {
        VirtualFile v = null;

        VirtualFile roots[] = manager.getFiles(OrderRootType.COMPILATION_CLASSES);
        if (roots != null && roots.length > 0) v = roots[0];
        return v;
    }
}
