package com.vp.vpsde.ij;

import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerListener;

import app.codesync.AbstractCodeElement;
import app.core.IdeSession;
import app.diagram.file.ProjectContext;
import app.diagram.file.ProjectModelFactory;
import app.diagram.file.SyncPlugin;
import app.editor.actions.ActionProvider;
import app.menu3.ActiveContext;
import app.teldato.IdeaProjectSync;
import app.umlutil.IdeContext;
import app.util.Logger;
import app.view.SdeApplication;
import ark.refactor.ProjectState;
import teamwork.ui2.TeamworkProjectController;
import v.workbench.WorkbenchStarter;

/**
 * The plug-in's start: the application component that the IDE creates first (META-INF/plugin.xml
 * names it). It starts the workbench as the IDE starts it (IdeContext.launchIdeMain), makes the
 * plug-in's IDE controller (TeamworkProjectController) the application's, handing it the
 * workbench's actions, which the plug-in's menu actions run through; it makes the IDE project's
 * code model (ProjectState's ProjectPathProvider) the model of ProjectContext, and IdeaProjectSync,
 * over that code model and the workbench's project, the session's model sync, and the plug-in's IDE
 * bridge (ark.refactor.SyncPlugin, which writes the code) the IDE controller's context and the session's bridge. It starts
 * the Tools menu's entries and the project and editor popups (EditorPlugin.startup): their Load and
 * Open entries start the plug-in and open its model, so they stand before it starts (the Open
 * action's open completes with the same startup, which then does nothing). Each project the IDE
 * opens is that sync's, prepared for working, and starts the plug-in (SyncPlugin.start), which then
 * hears of the project's close itself.
 */
public class VPSDEIJInit implements ApplicationComponent, ProjectManagerListener, ProjectModelFactory {

    /** SyncPlugin loads this class and calls it to log that the plug-in's start is there. */
    public static void test() {
        Logger.info("VPSDEIJInit loaded");
    }

    public String getComponentName() {
        return "VPSDEIJInit";
    }

    public void initComponent() {
        ProjectContext.setFactory(this);
        IdeContext.getInstance().launchIdeMain();
        TeamworkProjectController ide = new TeamworkProjectController();
        SdeApplication.getInstance().setIdeController(ide);
        ide.setActionProvider(ActiveContext.getInstance().getProject());
        ark.refactor.SyncPlugin bridge = new ark.refactor.SyncPlugin();
        ide.setContext(bridge);
        IdeSession.getInstance().setBridge(bridge);
        IdeaProjectSync sync = new IdeaProjectSync();
        sync.setProject2(WorkbenchStarter.getHost().getProject());
        IdeSession.getInstance().setModelSync(sync);
        ProjectManager.getInstance().addProjectManagerListener(this);
        SyncPlugin.getInstance().getModelRegistry().startup();
    }

    public void disposeComponent() {
    }

    public void onProjectOpened(Project project) {
        ProjectState.getInstance().setProject(project);
    }

    public AbstractCodeElement createModel() {
        return ProjectState.getInstance().getCache();
    }

    public void projectOpened(Project project) {
        SyncPlugin plugin = SyncPlugin.getInstance();
        ProjectContext.getInstance().setProject(project);
        IdeSession.getInstance().getModelSync().setIdeProject(ProjectContext.getInstance().getModel());
        IdeSession.getInstance().getModelSync().prepare();
        plugin.start(project);
    }

    public boolean canCloseProject(Project project) {
        return true;
    }

    /** The plug-in's own project listener (ProjectLifecycleListener, installed once it has started) closes its session. */
    public void projectClosed(Project project) {
    }

    public void projectClosing(Project project) {
    }
}
