/*
 * Single shared plugin that builds its file manager, session, file controller, views, editor
 * modules and suspend flag once, and links them to itself on the first start. start checks the
 * launcher patch, confirms memory settings, initialises the application, then loadProject opens
 * the project with StartCompleteTask as callback. That callback installs the lifecycle listener
 * and sets started. start returns Started only if started is true when it finishes, and Canceled
 * when the memory check is declined.
 */
package app.diagram.file;

import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.project.Project;

import app.umlutil.IdeContext;
import app.umlutil.ErrorLog;
import app.umlutil.MemoryRequirementChecker;
import app.view.SdeApplication;
import app.codesync.AbstractCodeElement;
import app.dialog4.ModuleRestartDialog;
import app.dialog4.OpenApiRestartDialog;
import app.dialog4.ReflectionUtil;
import app.dialog4.RestartPrompt;
import app.launcher2.IdeaLauncherPatcher;
import app.core.IdeSession;
import app.util.Logger;
import ij.codesync.CodeElementNavigator;
import jaltator.ideaapi.DefaultIdeBridge;
import jaltator.ideaapi.IdeBridge;

public class SyncPlugin  {
    /**
     * Created when the class initialises, so the constructor's work runs once.
     */
    private static final SyncPlugin instance = new SyncPlugin();

    public static final SyncPlugin getInstance() {
        return instance;
    }

    private boolean active = false;
    boolean started = false; // True if the Plugin has been started, otherwise false

    /**
     * Set by loadProject before the open starts and cleared by unloadProject;
     * ProjectLifecycleListener ignores events while it is false.
     */
    private boolean projectLoaded = false;

    public void setActive(boolean value) {
        active = value;
    }

    public boolean isSupported() {
        return true;
    }

    private final DiagramFileManager fileRegistry;
    private final ProjectSession session;
    private final AlviVexController syncController;
    private final ProjectViews projectRegistry;
    private final EditorPlugin modelRegistry;
    private final SuspendFlag dialogSupport;

    private SyncPlugin() {
        try {

            // A class is loaded by name and its static test method invoked reflectively; any
            // failure, a missing class included, is logged and construction continues.
            Class clazz = getClass().getClassLoader().loadClass("com.vp.vpsde.ij.VPSDEIJInit");
            java.lang.reflect.Method m = clazz.getMethod("test");
            m.invoke(null);
        } catch (Exception ex) {
            Logger.warn("Failed to log VPSDEIJInit");
            Logger.info(ex);
        }

        // the IDE's project, file and PSI lookups the plugin's parts reach through IdeBridge
        IdeBridge.setInstance(new DefaultIdeBridge());
        // The bridge is set before the parts are built because AlviVexController's listener field
        // calls IdeBridge.getInstance while it is constructed.
        fileRegistry = new DiagramFileManager();
        session = new ProjectSession();
        syncController = new AlviVexController();
        projectRegistry = new ProjectViews();
        modelRegistry = new EditorPlugin();
        dialogSupport = new SuspendFlag();

        // The restart dialog type depends on whether the multi-module DialogBuilder class exists
        // in the running IDE.
        if(ReflectionUtil.isClassExist("com.intellij.openapi.roots.ui.multiModule.DialogBuilder")) {
            dialogFactory = new ModuleRestartDialog();
        }
        else {
            dialogFactory = new OpenApiRestartDialog();
        }

    }

    /**
     * With debug logging on, the plugin is activated. Without it, an unpatched launcher is patched
     * and a restart prompt queued, leaving the plugin inactive, while a patched launcher activates
     * it. Errors are logged and leave the active flag unchanged.
     */
    public void verifyInstallation() {
        try {
            String pluginPath = PathManager.getHomePath();
            IdeaLauncherPatcher patcher = new IdeaLauncherPatcher(pluginPath);

            boolean debug = Logger.isDebug();

            if ((debug)||(!patcher.isEnabled())) {
                if(!debug) {
                    patcher.patch();
                    javax.swing.SwingUtilities.invokeLater(new StartupDialogTask(this));
                }
                else {
                    setActive(true);
                }
            } else {
                setActive(true);
            }
         } catch(Exception ex) {
            Logger.error(ex);
        }
    }

    public SuspendFlag getDialogSupport() {
        return dialogSupport;
    }

    public EditorPlugin getModelRegistry() {
        return modelRegistry;
    }

    /** The modules' registry, through which the ORM and EJB actions reach the workbench. */
    public EditorPlugin getApplication() {
        return modelRegistry;
    }

    public DiagramFileManager getFileRegistry() {
        return fileRegistry;
    }

    public ProjectSession getSession() {
        return session;
    }

    public AlviVexController getSyncController() {
        return syncController;
    }

    public ProjectViews getProjectRegistry() {
        return projectRegistry;
    }

    public StartResult start(Project project) {
        // Starts the plugin.
        verifyInstallation();

        // verifyInstallation above runs on every call, even after the plugin has started.
        StartResult result = StartResult.NotStarted;
        if (isSupported()) {
            // Parts are linked to the plugin only on the first start and before loadProject, whose
            // open path calls back into them.
            if (!started) {
                session.setPlugin(this);
                fileRegistry.setSettings(this);
                syncController.setPlugin(this);

                // A declined memory check returns Canceled without loading the project; the parts
                // stay linked.
                if(!initializeEnvironment())return StartResult.Canceled;

                loadProject(project);
            } else {
                Logger.info("Already Started vpsde ----- [Error] _start = "+started+" project = "+project);
            }
        }

        if(started) result = StartResult.Started;

        return result;
    }

    private boolean initializeEnvironment() {
        if (MemoryRequirementChecker.confirmMemorySettings()) {
            // init runs only after the memory settings are confirmed; the navigator set here is
            // the one finishOpen casts and points at the project.
            SdeApplication.init('i');

            // Initializes the navigator
            IdeSession.getInstance().setOperationHandler(new CodeElementNavigator());

            return true;
        }

        return false;
    }


    public boolean isProjectLoaded(){
        return projectLoaded;
    }

    public boolean isSessionSynced() {
        return getSession().isSynced();
    }

    /**
     * Same two steps as StartCompleteTask.
     */
    public void markStarted() {
        getSession().installListener();
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Exceptions from reaching the active frame are logged, not thrown.
     */
    public void disableEditor() {
         try {
            IdeContext.getInstance().getActiveFrame().setEnabled(false);
        } catch (Exception ex) {
            ErrorLog.logError(ex);
        }
    }

    public void enableEditor() {
        try {
             IdeContext.getInstance().getActiveFrame().setEnabled(true);
        } catch (Exception ex) {
            ErrorLog.logError(ex);
        }
    }

    final RestartPrompt dialogFactory;

    /**
     * projectLoaded is set before the listeners and open run, so a later call takes the else
     * branch and only marks the plugin started. The frame is enabled again in finally, even though
     * the open may still be running on its own thread.
     */
    public void loadProject(Project project) {
        // Loads the project
        if (!projectLoaded) {

            initializeModels();

            // Disable the editor
            disableEditor();

            try {
                projectLoaded = true;

                // Attaches listeners
                getFileRegistry().registerEditorListener();
                getFileRegistry().registerListeners();

                // Starts the load operation
                getSession().openProject(project, new StartCompleteTask(this));

            } finally {
                // Enables the editor
                enableEditor();
            }
        } else {
            started = true;
        }
    }

    /**
     * Only a loaded project is unloaded: modules and inspectors are shut down and views unloaded
     * before the flag clears and the session closes the project. A close failure is logged and the
     * frame is enabled again.
     */
    public void unloadProject(Project project) {
        // Invoked when the project is closed
        if (projectLoaded  ) {

            releaseModels();

            projectRegistry.unloadViews(project);
            projectLoaded = false;

            // Disables the editor
            disableEditor();

            try {
                getSession().closeProject(project);
            } catch(Exception ex){
                ErrorLog.logError(ex);
            }

            // Enables the editor
            enableEditor();
        }
    }



    /**
     * Modules are initialised before inspectors; an exception is logged and skips the remaining
     * step.
     */
    private void initializeModels() {
        try {

            modelRegistry.initModules();
            modelRegistry.initInspectors();
        } catch (Exception ex) {
            ErrorLog.logError(ex);
        }
    }

    /**
     * Shutdown follows the same order, and an exception from shutdownModules skips
     * shutdownInspectors.
     */
    private void releaseModels() {
        try {
            modelRegistry.shutdownModules();
            modelRegistry.shutdownInspectors();
        } catch (Exception ex) {
            ErrorLog.logError(ex);
        }
    }



    public void saveCurrentModel() {

            // lockItem runs even when the store is null; only onChanged is guarded, and the
            // session's save dialog is shown either way.
            AbstractCodeElement me = SdeApplication.getInstance().getIdeController().getContext().getStore();
            SdeApplication.getInstance().getUmlController().getVersionControl().lockItem(me);

            if(me != null) me.onChanged((Object) null);
            getSession().register();

    }

    ConfigProvider pluginState;
    public void setPluginState(ConfigProvider state) {
        pluginState = state;
    }

    public ConfigProvider getPluginState() {
        return pluginState;
    }
}
