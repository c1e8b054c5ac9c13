/*
 * Thin facade over IntelliJ platform services used by the rest of the plugin: install paths,
 * action groups, editor and selection data, frames for parenting dialogs, the current project, PSI
 * lookups, directory creation and reformatting. It is an eagerly built singleton. The three
 * getJaltatorPath variants all go through computeJaltatorPath, which runs a ProjectFileResolver
 * inside a read action. getActiveFrame also serves ProjectFileResolver and
 * MemoryRequirementChecker as the parent window source.
 */
package app.umlutil;

import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.util.IncorrectOperationException;

import java.awt.Window;
import java.io.File;

import javax.swing.JFrame;

import app.diagram.file.ProjectContext;
import app.model3.Namespace;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class IdeContext
{
    private static final IdeContext instance = new IdeContext();

    protected IdeContext()
    {
        super();
    }

    public void exitApplication()
    {
        ApplicationManager.getApplication().exit();
    }

    public String getHomePath()
    {
        return PathManager.getHomePath();
    }

    public String getPluginsPath()
    {
        return PathManager.getPluginsPath();
    }

    public String getBinPath()
    {
        return PathManager.getBinPath();
    }

    public PsiElement[] getSelectedElements(AnActionEvent event)
    {
        // Looks up the PSI selection by its raw data-key string; DataContext gives null when the
        // event carries no such data.
        return (PsiElement[]) event.getDataContext().getData("psi.Element.array");
    }

    public static IdeContext getInstance()
    {
        return instance;
    }

    public DefaultActionGroup getActionGroup(String menuId)
    {
        // The cast is unchecked, so the id must name a DefaultActionGroup registered with
        // ActionManager; an unknown id yields null.
        return (DefaultActionGroup) (ActionManager.getInstance().getAction(menuId));
    }

    public void openFile3(VirtualFile file, Project project)
    {
        if (file != null)
        {
            FileEditorManager.getInstance(project).openFile(file, true);
        }
    }

    public JFrame getActiveFrame()
    {
        Project project = getCurrentProject();
        // When the platform suggests no window, an empty, never-shown JFrame is substituted so
        // callers still get a parent. A suggested window that is not a JFrame, such as a dialog,
        // yields null.
        Window window = WindowManager.getInstance().suggestParentWindow(project);
        if (window == null)
        {
            Logger.logInfo("Found a no frame project: " + project);
            window = new JFrame();
        }

        return window instanceof JFrame ? (JFrame) window : null;
    }

    /** The frame that dialogs are shown over: the active frame. */
    public JFrame getDialogOwner()
    {
        return getActiveFrame();
    }

    public boolean launchIdeMain()
    {
        String[] args = null;

        // "debug.uml" is resolved against the process working directory; if it exists, the "debug"
        // argument is added.
        if ((new File("debug.uml")).exists())
            args = new String[]
                { "fromIDE", "intellij", "debug", "jdk" };
        else
            args = new String[]
                { "fromIDE", "intellij", "jdk" };

        try
        {
            java.lang.reflect.Method[] methods = Class.forName("idemain.Main").getMethods();
            java.lang.reflect.Method m = null;

            // If several public methods are named "main", the last one in getMethods() order wins.
            for (int i = 0; i < methods.length; i++)
                if (methods[i].getName().equals("main"))
                    m = methods[i];

            // Invokes main statically with args as its single String[] parameter. A missing class,
            // a missing method (m stays null) or an exception thrown by main all end in the catch
            // and return false.
            m.invoke(null, new Object[]
                     { args });

            return true;
        }
        catch (Exception ex)
        {
            Logger.logError(ex);

            return false;
        }
    }

    public VirtualFile[] getSelectedVirtualFiles(AnActionEvent event)
    {
        if (event != null)
        {
            // Uses the raw "virtualFileArray" data key; gives null when the event has no file
            // selection.
            return (VirtualFile[]) event.getDataContext().getData("virtualFileArray");
        }
        else
        {
            return null;
        }

    }

    public VirtualFile[] getSelectedEditorFiles(Project project)
    {
        if (project != null)
        {
            PsiManager psiManager = PsiManager.getInstance(project);

            // Returns the files shown in the project's currently selected editors.
            return FileEditorManager.getInstance(project).getSelectedFiles();
        }
        else
        {
            return null;
        }

    }

    /**
     * Returns the frame of the given project, or null if it is not a JFrame.
     */
    public JFrame findActiveFrame(Project project)
    {
        if (project != null)
        {
            com.intellij.openapi.wm.WindowManager wm;
            wm = com.intellij.openapi.wm.WindowManager.getInstance();
            Window window = wm.suggestParentWindow(project);

            if (window instanceof JFrame)
                return (JFrame) window;
        }
        Logger.logInfo("geActiveFrame----------[Failed] WindowManager.getInstance().suggestParentWindow not work");

        return null;
    }

    public Project getCurrentProject()
    {
        Project project = ProjectContext.getInstance().getProject();
        // Falls back to open projects only when the remembered project is missing or disposed, and
        // the first non-disposed open project wins. projects[0] is used only if nothing was
        // remembered and every open project is disposed. With no open projects, the remembered
        // value is returned even if it is null or disposed.
        if (project == null || project.isDisposed())
        {
            Project[] projects = ProjectManager.getInstance().getOpenProjects();

            if (projects != null && projects.length > 0)
            {
                for (Project prj : projects)
                    if (!prj.isDisposed())
                    {
                        project = prj;
                        break;
                    }
                if (project == null)
                    project = projects[0];
            }
        }

        return project;
    }

    /**
     * 获取项目源代码的根目录
     *
     * @param project Project
     * @return VirtualFile[]
     */
    public VirtualFile[] getSourceRoots(Project project)
    {
        if (project == null) return null;

        return ProjectRootManager.getInstance(project).getContentSourceRoots();
    }

    public String getCurrentProjectPath()
    {
        return ProjectContext.getInstance().getPath();
    }

    private String computeJaltatorPath(Project project,boolean strict,boolean createMissing)
    {
        if (project==null) return null;
        try
        {
            // The resolver runs inside a read action; any exception thrown there is logged and
            // null is returned.
            ProjectFileResolver task = new ProjectFileResolver(this,project,strict,createMissing);
            return (String) ApplicationManager.getApplication().runReadAction(
                    task);
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
            Logger.logInfo("dangerous_getJALTATORPathFromIDEProject Dont worry -- " + ex);
        }

        return null;
    }

    public String getJaltatorPath(Project project)
    {
        // strict=false and createMissing=true reach ProjectFileResolver as exactMatch=false and
        // legacyLookup=true, which selects the legacy branch; that branch returns null when no
        // project file is found.
        return computeJaltatorPath(project,false,true);
    }

    public String getJaltatorPathForced(Project project)
    {
        // Uses exactMatch=true on the non-legacy branch, which falls back to
        // ProjectFileManager.getProjectFile when the lookup finds nothing.
        return computeJaltatorPath(project,true,false);
    }

    public String getJaltatorPathNoFallback(Project project)
    {
        // Uses exactMatch=false on the non-legacy branch, with the same getProjectFile fallback.
        return computeJaltatorPath(project,false,false);
    }

    VirtualFile lastFile = null;

    public boolean containsClass(PsiFile psiFile,
                                 Namespace classNamespace)
    {
        if (psiFile == null || classNamespace == null) return false;
        // Only direct children of the file are checked, so nested or local classes never match. A
        // match compares the simple class name with classNamespace.getName().
        PsiElement[] elements = psiFile.getChildren();
        int count = elements != null ? elements.length : 0;
        PsiElement currentElement = null;

        for (int i = 0; i < count; i++)
        {
            currentElement = elements[i];
            if (currentElement instanceof PsiClass)
            {
                if (classNamespace.getName().equals(((PsiClass) currentElement).getName())) return true;
            }
        }

        return false;
    }

    public VirtualFile findOrCreateDirectory(VirtualFile root,String targetPath)
    {
        try
        {
            if (root == null || targetPath == null) return null;

            VirtualFile found = null;

            // Treats targetPath as dot-separated segments: for "a.b.c" it finds or creates "a"
            // under root, recurses on "b.c", and returns the innermost directory. A leading dot
            // (index 0) falls to the else branch, so the whole string becomes one child name.
            int index = targetPath.indexOf(".");
            if (index > 0)
            {
                String part1 = targetPath.substring(0, index);
                String part2 = targetPath.substring(index + 1,
                        targetPath.length());
                if (part1 != null)
                {
                    found = root.findChild(part1);
                    if (found == null)
                    {
                        // Creating directories changes the VFS, which the platform allows only
                        // inside a write action; any failure is logged and null is returned.
                        found = root.createChildDirectory(null,
                                part1);
                    }
                    return findOrCreateDirectory(found,
                            part2);
                }
            }
            else
            {
                found = root.findChild(targetPath);
                if (found == null)
                {
                    found = root.createChildDirectory(null,
                            targetPath);
                }
                return found;
            }
        }
        catch (Exception ex)
        {
            Logger.logError(ex);
        }

        return null;
    }

    public void reformatElement(PsiElement element)
    {
        if (element != null)
        {
            try
            {
                // Reformats through the code style manager obtained from IdeBridge; only
                // IncorrectOperationException is caught here.
                IdeBridge
                        .getInstance()
                        .getCodeStyleManager(element)
                        .reformat(element);
            }
            catch (IncorrectOperationException ex)
            {
                Logger.logError(ex);
            }
        }
    }
}
