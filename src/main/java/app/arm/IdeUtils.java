/*
 * Gathers IntelliJ platform calls behind one eagerly created singleton: install paths, selections
 * from action events, editor opening, main windows, output and model file paths, and creation of
 * Java source files and package directories. getDefaultFrame, like ClassLocator.findClass, works
 * on getFirstOpenProject, so with several projects open it acts on whichever the project manager
 * lists first. Model paths come from resolveModelPath, which reads the project file and name under
 * a read action and hands them to ProjectFileManager. Failures are mostly logged and turned into
 * null or false rather than thrown.
 */
package app.arm;

import app.model3.Namespace;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPackage;
import com.intellij.util.IncorrectOperationException;

import apk.project.ProjectFileManager;
import ark.refactor.ProjectState;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Method;
import javax.swing.JFrame;
import app.util.Logger;
import jaltator.ideaapi.IdeBridge;

public class IdeUtils
{
    private final static IdeUtils instance = new IdeUtils();

    protected IdeUtils()
    {

    }

    public void shutdownIde()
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

    public PsiElement[] getSelectedPsiElements(final AnActionEvent anActionEvent)
    {
        // Reads the selection under the data key "psi.Element.array"; when the context holds no
        // value the cast simply yields null.
        return (PsiElement[]) anActionEvent.getDataContext().getData("psi.Element.array");
    }

    public static IdeUtils getInstance()
    {
        return instance;
    }


    public void openFile(VirtualFile vFile, Project project)
    {
        if (vFile != null)
        {
            FileEditorManager.getInstance(project).openFile(vFile, true);
        }
    }


    public void openTextEditor2(OpenFileDescriptor desc, Project project)
    {
        if (desc != null)
        {
            FileEditorManager.getInstance(project).openTextEditor(desc, true);
        }
    }

    public JFrame getDefaultFrame()
    {
        // Takes the first open project, which is null when none is open.
        Window window = WindowManager.getInstance().suggestParentWindow(getFirstOpenProject());
        JFrame mainFrame = (window instanceof JFrame) ? (JFrame) window : null;

        // Never returns null: when no JFrame is found, a new frame that is not shown is handed
        // back, so callers such as PluginUpdateState.showUpdateDialog always get a parent
        // component.
        if (mainFrame == null)
        {
            Logger.error("Found a no frame project");
            mainFrame = new JFrame();
        }

        return mainFrame;
    }

    // Invokes the main method of app2.CI reflectively
    public boolean launchMainClass()
    {
        String[] args = null;

        // The file is looked up relative to the working directory; its presence adds "debug" to
        // the arguments.
        if ((new File("debug.uml")).exists())
        {
            args = new String[]
            { "intellij", "debug", "jdk" };
        }
        else
        {
            args = new String[]
            { "intellij", "jdk" };
        }

        try
        {

            // The last public method named main is kept; if there is none, answer stays null and
            // the invoke below throws, which ends in the catch and returns false.
            Method[] methods = Class.forName("v.CI").getMethods();
            Method answer = null;
            for (int i = 0; i < methods.length; i++)
            {
                if (methods[i].getName().equals("main"))
                {
                    answer = methods[i];
                }
            }

            // The String array is wrapped in an Object array so it arrives as the single argument
            // of main instead of being spread into separate arguments; the null target makes this
            // a static call.
            answer.invoke(null, new Object[]
            { args });
        }
        catch (Exception e)
        {
            Logger.logException(e);
            return false;
        }

        return true;
    }

    public VirtualFile[] getSelectedVirtualFiles(final AnActionEvent anActionEvent)
    {
        // Both a null event and a context without the key give null.
        if (anActionEvent == null)
        {
            return null;
        }
        return (VirtualFile[]) anActionEvent.getDataContext().getData("virtualFileArray");
    }

    public VirtualFile[] getSelectedFiles2(Project project)
    {
        if (project != null)
        {
            return FileEditorManager.getInstance(project).getSelectedFiles();
        }
        return null;
    }

    public JFrame getActiveFrame(Project project)
    {
        // Logs and returns null both for a null project and when the suggested window is not a
        // JFrame; unlike getDefaultFrame it makes no fallback frame.
        if (project != null)
        {
            Window frame = WindowManager.getInstance().suggestParentWindow(project);
            if (frame instanceof JFrame)
            {
                return (JFrame) frame;
            }
        }

        Logger.error("geActiveFrame----------[Failed] WindowManager.getInstance().suggestParentWindow not work");

        return null;
    }

    /**
     * Returns the first open project, or null if none is open.
     *
     * @return : project
     */
    public Project getFirstOpenProject()
    {
        Project[] ps = ProjectManager.getInstance().getOpenProjects();

        // The first entry of the project manager's array is taken, so with several projects open
        // the choice depends on that order.
        if ((ps == null) || (ps.length <= 0))
        {
            return null;
        }

        return ps[0];
    }


    public VirtualFile[] getContentSourceRoots(Project project)
    {
        if (project == null) return null;
        return ProjectRootManager.getInstance(project).getContentSourceRoots();
    }

    public VirtualFile getOutputDirectory(Project project)
    {
        try
        {
            if (project != null)
            {
                Module[] modules = ModuleManager.getInstance(project).getModules();
                int moduleCount = (modules != null) ? modules.length : 0;

                VirtualFile outputDirectory;

                // Modules are tried in the order the module manager lists them, and the first
                // non-null compilation classes root wins.
                for (int i = 0; i < moduleCount; i++)
                {
                    ModuleRootManager moduleRootManager = ModuleRootManager.getInstance(modules[i]);
                    if (moduleRootManager != null)
                    {
                        outputDirectory = IdeBridge.getInstance().getCompilationClassesRoot(moduleRootManager);
                        if (outputDirectory != null)
                        {
                            return outputDirectory;
                        }
                    }
                }

                // Reached, at info level, only when no module yields an output root; null is then
                // returned.
                Logger.info("[IntelliJ Integration] In order to get the output directory of project \"" + project.getName() + "\"" + ", please make sure the project has built before.");
            }
        }
        catch (Exception e)
        {
            Logger.error(e);
        }

        return null;
    }

    public String getConfigPath()
    {
        return ProjectState.getInstance().getProjectPath();
    }

    /**
     * Builds the path of the project's model file. With useExisting true it asks importProject and
     * returns null if that finds nothing. Otherwise it asks findOrConvertProject, passing
     * makePersistent on, and falls back to getProjectFile. Any exception is logged and gives null.
     */
    private String resolveModelPath(Project project, boolean makePersistent, boolean useExisting)
    {
        if (project == null)
        {
            return null;
        }
        try
        {
            // The path and name are fetched inside runReadAction, which returns the PathPair built
            // by ProjectPathComputable.compute.
            PathPair context = (PathPair) ApplicationManager.getApplication().runReadAction(new ProjectPathComputable(project));
            String dir = context.path;
            String name = context.name;

            if (!useExisting)
            {
                // Cuts the four characters of ".ipr", so "demo.ipr" becomes "demo" before
                // ProjectFileManager sees it.
                if (name.endsWith(".ipr"))
                {
                    name = name.substring(0, name.length() - 4);
                }
                // makePersistent only takes effect on this branch; the import branch ignores it.
                File f = ProjectFileManager.getInstance().findOrConvertProject(dir, name, getDefaultFrame(), makePersistent);
                if (f == null)
                {
                    // When nothing was found or converted, a file is still derived from the
                    // directory and name, so this branch gives a path rather than null.
                    f = ProjectFileManager.getInstance().getProjectFile(dir, name);
                }
                return f.getAbsolutePath();
            }
            else
            {
                if (name.endsWith(".ipr"))
                {
                    name = name.substring(0, name.length() - 4);
                }
                File f = ProjectFileManager.getInstance().importProject(dir, name, getDefaultFrame());
                if (f == null)
                {
                    return null;
                }

                return f.getAbsolutePath();
            }
        }
        catch (Exception e)
        {
            Logger.error("dangerous_getModelPathFromIDEProject Dont worry -- " + e);
            Logger.logException(e);
        }
        return null;
    }

    public String findModelPath(Project project)
    {
        // Looks only for an existing model file: useExisting true, nothing persisted.
        return resolveModelPath(project, false, true);
    }

    public String createModelPath(Project project)
    {
        // Finds or converts the model file and lets the conversion be persisted.
        return resolveModelPath(project, true, false);
    }

    public String getModelPath(Project project)
    {
        // Finds or converts without persisting, falling back to the plain project file path.
        return resolveModelPath(project, false, false);
    }

    /**
     * Returns the PSI file for className.java in the directory of package categroryPath, creating
     * the file and any missing directories when it does not exist. Example: "Foo" with "com.acme"
     * first looks for com/acme/Foo.java under rootDirVF, parts joined by File.separatorChar. When
     * the package exists and is writable and physical, a new file goes into its first directory,
     * which need not lie under rootDirVF. Otherwise findOrCreateDirectory builds the directories
     * under rootDirVF. Exceptions are logged and give null.
     */
    public PsiFile createPsiFile(VirtualFile rootDirVF, Project prj, String className, String categroryPath)
    {
        try
        {
            String dirName;

            if (!categroryPath.equals(""))
            {
                // The trailing separator lets the file name be appended directly; an empty package
                // path means the root itself.
                dirName = categroryPath.replace('.', File.separatorChar) + File.separatorChar;
            }
            else
            {
                dirName = categroryPath;
            }

            VirtualFile file = rootDirVF.findFileByRelativePath(dirName + className + ".java");

            if (file == null)
            {
                file = null;
            }

            if (file == null)
            {
                if (categroryPath.equals(""))
                {
                    file = rootDirVF.createChildData(null, className + ".java");
                }
                else
                {
                    PsiPackage pkg = IdeBridge.getInstance().findPackage2(prj, categroryPath);
                    file = (pkg == null || !pkg.isWritable() || !pkg.isPhysical()) ? findOrCreateDirectory(rootDirVF, categroryPath) : pkg.getDirectories()[0].getVirtualFile();
                    if (file != null)
                    {
                        file = file.createChildData(null, className + ".java");
                    }
                    else
                    {
                        DebugLogger.log("createPsiFile create package structure ----[failed1] ");
                    }
                }
            }

            PsiFile jf = null;
            DebugLogger.log("createPsiFile file = " + file);
            // An existing file is returned as found, without checking that it declares className.
            jf = PsiManager.getInstance(prj).findFile(file);
            return jf;
        }
        catch (Exception ee)
        {
            Logger.logException(ee);
            DebugLogger.log("----------------createPsiFile ---- [Failed]");
        }
        return null;
    }

    // whether the Psi class file has class named "className"
    public boolean hasClassNamed(PsiFile pif, Namespace anamespace)
    {
        // Only direct children of the file are checked, so nested classes never match, and the
        // namespace name must equal the class name exactly.
        if ((pif == null) || (anamespace == null))
        {
            return false;
        }

        PsiElement[] stPEs = pif.getChildren();
        int len = stPEs != null ? stPEs.length : 0;

        for (int i = 0; i < len; i++)
        {
            PsiElement pe = stPEs[i];

            if (pe instanceof PsiClass)
            {
                if (anamespace.getName().equals(((PsiClass) pe).getName()))
                {
                    return true;
                }
            }
        }

        return false;
    }

    public VirtualFile findOrCreateDirectory(VirtualFile baseDir, String relPath)
    {
        try
        {
            if ((baseDir == null) || (relPath == null))
            {
                return null;
            }

            // Example: "com.acme.ui" finds or creates "com" under baseDir, then recurses with
            // "acme.ui" and "ui", returning the deepest directory. A name whose first dot is at
            // position 0 is treated as one directory name.
            int firstDotPos = relPath.indexOf(".");

            if (firstDotPos > 0)
            {
                String firstDir = relPath.substring(0, firstDotPos);
                String nextDir = relPath.substring(firstDotPos + 1, relPath.length());
                if (firstDir != null)
                {
                    VirtualFile vf = baseDir.findChild(firstDir);
                    vf = ((vf != null) ? (vf) : (baseDir.createChildDirectory(null, firstDir)));
                    return findOrCreateDirectory(vf, nextDir);
                }
                return null;
            }
            else
            {
                VirtualFile vf = baseDir.findChild(relPath);
                return (vf != null) ? vf : baseDir.createChildDirectory(null, relPath);
            }
        }
        catch (Exception e)
        {
            // A failure part way leaves any directories already created in place and returns null.
            Logger.logException(e);
        }
        return null;
    }

    public void reformatElement(PsiElement element)
    {
        if (element != null)
        {
            try
            {
                // Only IncorrectOperationException is caught and logged; other exceptions from the
                // reformat reach the caller.
                IdeBridge.getInstance().getCodeStyleManager(element).reformat(element);
            }
            catch (IncorrectOperationException e)
            {
                Logger.logException(e);
            }
        }
    }

    /** The path of the project's model file, found or converted; the file need not exist yet. */
    public String getProjectFilePath(Project project)
    {
        return getModelPath(project);
    }

    /** The path of the project's existing model file, or null when it has none. */
    public String findProjectFilePath(Project project)
    {
        return findModelPath(project);
    }

    /** The path of the IDE project's own file, or null. */
    public String getProjectPath(Project project)
    {
        return project == null ? null : IdeBridge.getInstance().getProjectPath(project);
    }
}
