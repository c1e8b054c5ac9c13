/*
 * Abstract gateway to IDE services, reached through one static instance. setInstance installs an
 * implementation such as DefaultIdeBridge, and getInstance returns null until that has been
 * called; a second call replaces the first.
 */
package jaltator.ideaapi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileListener;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.codeStyle.CodeStyleManager;

public abstract class IdeBridge
{

    /**
     * Shared by all callers. setInstance overwrites it without any check, so null can also be
     * stored.
     */
    private static IdeBridge instance;
    public static void setInstance(IdeBridge instance)
    {
        IdeBridge.instance = instance;
    }
    public static IdeBridge getInstance()
    {
        return instance;
    }

    public abstract VirtualFile getProjectFile(Project project);

    public abstract String getProjectName(Project project);

    public abstract String getProjectPath(Project project);

    public abstract VirtualFileListener createFileListener(VirtualFileChangeListener listener);

    public abstract PsiPackage findPackage2( Project project, String name);

    public abstract PsiPackage getPackage2( PsiDirectory dir);

    public abstract CodeStyleManager getCodeStyleManager( PsiElement element);

    public abstract PsiElementFactory getElementFactory2( PsiManager manager);

    public abstract PsiDirectory[] getSourceDirectories( PsiManager manager);

    public abstract VirtualFile getCompilationClassesRoot( ModuleRootManager manager);
}
