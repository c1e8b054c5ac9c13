/*
 * Editor manager that maps the IDE controller's callbacks onto the editor windows. attachView
 * opens or focuses a diagram window, and detachView detaches it and closes it immediately or
 * later. shutdown closes the project session and reopens the sync file, using ComponentSyncTask
 * and ReopenTask to restore open editors on the event thread afterwards. Both view methods use
 * EditorManager ids taken from the toolbox when present, else from the diagram model.
 */
package app.icon;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.openide.filesystems.FileObject;

import app.support.DiagramSupport;
import diagram.component.DiagramTopComponent;
import app.editor.actions.ActionProvider;
import app.dependents.ExplorerEvents;
import app.mitatec.ErrorLogger;
import app.mitatec.ExplorerItems;
import app.mitatec.ProjectState;
import app.mitatec.ComponentRegistryLock;
import app.menu3.ActiveContext;
import app.menu3.DocumentSession;
import app.menu3.EditorManager;
import app.menu3.EnablementManager;
import app.menu3.ProjectSession;
import app.project.sync.SyncServices;
import app.project.util.ProjectNodes;
import app.view.DiagramView;
import app.view.IdeControllerAdapter;
import app.view.SdeApplication;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.diagram.DiagramModel2;
import app.diagram.SettingElement;
import app.util.Logger;
import v.view.ClassRepositoryAction;
import v.view.MessagePaneAction;

/**
 * 图表编辑器的总管理器，负责管理所有已打开的图表
 */
public class WorkspaceModule extends IdeControllerAdapter {

    /**
     * Writes a load marker to the error log and registers PaneSwitchListener, so explorer pane
     * requests open the matching views.
     */
    public WorkspaceModule() {
        ErrorLogger.log("---------------VPSDENB------Loaded-------------- 20060401, 20051018");
        ExplorerEvents.getInstance().addChangeListener(new PaneSwitchListener(this));
    }

    @Override
    public Component getIdeComponent() {
        return super.getIdeComponent();
    }

    /**
     * For example, when view has a toolbox, its id, name and icon type come from that toolbox;
     * with no window for that id, a new one docks and RequestCallback attaches the view. Otherwise
     * the existing window shows it and becomes active.
     */
    @Override
    public void attachView(DiagramView view) {
        String name;
        String groupName;
        String id;

        if (view.getToolbox() != null) {
            Diagram2 diagram = view.getToolbox();
            id = diagram.getId();
            name = diagram.getName();
            groupName = diagram.getIconType();
        } else {
            DiagramModel diagram = view.getDiagramModel();
            id = diagram.getId();
            name = diagram.getName();
            groupName = EditorManager.getEditorName(diagram);
        }
        //如果编辑器还没有打开
        DiagramTopComponent editorWindow = EditorManager.getInstance().getComponentById(id);

        if (editorWindow == null) {
            ImageIcon icon;
            // Setting elements carry their own icon path, and other diagrams look up an icon by
            // group name; a null icon opens the window without an image.
            if (view.getToolbox() instanceof SettingElement) {
                icon = DiagramSupport.loadIcon(((SettingElement) view.getToolbox()).getIconPath());
            } else {
                DiagramIconCache iconCache = new DiagramIconCache();
                icon = iconCache.getDiagramIcon(groupName);
            }
            //打开编辑器
            EditorManager.getInstance().showWindow(view, name, id, icon == null ? null : icon.getImage(), new RequestCallback(this, view));
            view.fireStateChanged();
            view.fireChange();
        } else {
            if (editorWindow instanceof DiagramTopComponent) {
                //打开新图像
                editorWindow.showDiagram(view);
            }
            //把图像作为激活图像
            EditorManager.getInstance().activate(id);
        }
        // Runs on both paths so menu and toolbar enablement follows the new editor.
        EnablementManager.getInstance().refreshEnabledState();
    }

    @Override
    public void detachView(DiagramView view) {
        // While EditorManager is suspended, the window is only suspended, not detached or closed,
        // and enablement is not refreshed.
        if (EditorManager.getInstance().isSuspended()) {
            String id = (view.getToolbox() != null) ? view.getToolbox().getId() : view.getDiagramModel().getId();
            DiagramTopComponent editor = EditorManager.getInstance().getComponentById(id);
            if (editor != null && editor instanceof DiagramTopComponent) {
                editor.suspend();
            }
            return;
        }
        String id = (view.getToolbox() != null) ? view.getToolbox().getId() : view.getDiagramModel().getId();
        EnablementManager.getInstance().refreshEnabledState();

        DiagramTopComponent editor = EditorManager.getInstance().getComponentById(id);
        if (editor != null && editor instanceof DiagramTopComponent) {
            editor.detachModel();
        }
        // Only registered panes are closed; kind 9 closes immediately, while other kinds close
        // later on the event thread through PageCloseTask.
        if (EditorManager.getInstance().isRegistered(id)) {
            if (view.getDiagramModel() != null && view.getDiagramModel().getKind() == 9) {
                EditorManager.getInstance().closePane(id);
            } else {
                SwingUtilities.invokeLater(new PageCloseTask(this, id));
            }
        }
    }

    @Override
    public void setActionProvider(ActionProvider actionProvider) {
        super.setActionProvider(actionProvider);
        // Also publishes the provider through ActiveContext.
        ActiveContext.getInstance().setProject(actionProvider);
    }

    /**
     * Removes the current project from the wrapper, then either reopens the sync file directly or
     * closes the open session and schedules a reopen. Any Throwable is logged, not rethrown.
     */
    @Override
    public void shutdown() {
        try {
            FileObject file = SyncServices.getSyncState().getSyncFileObject();
            ProjectSession session = ProjectSession.getInstance();
            if (ExplorerItems.getInstance().getProjectName() != null) {
                SdeApplication.getInstance().getUmlController().getProjectWrapper().removeProject(ExplorerItems.getInstance().getProjectName());
            }
            // With no session opening, the file is reopened right away and no editors are
            // restored.
            if (!session.isOpening()) {
                session.forceStartSession();
                session.openFile(file, null);
            } else {
                // Saving and editor updates stay off while the session is torn down; both are
                // restored in the finally block.
                boolean saveEnabled = ProjectState.getInstance().isSaveEnabled();
                ProjectState.getInstance().setSaveEnabled(false);
                EditorManager.getInstance().suspendUpdates();
                try {
                    ComponentSyncTask syncTask = null;
                    try {
                        DiagramModel[] diagrams = EditorManager.getInstance().getOpenEditorKinds();
                        // Holds ids of diagrams that are dirty or still have a registered editor;
                        // ComponentSyncTask closes or releases each one.
                        Collection dirtyList = new ArrayList();
                        DiagramModel2 nameResolver = SdeApplication.getInstance().getUmlController().getProjectWrapper().getModelManager().getNameResolver();
                        Diagram2[] connected = nameResolver.getDiagramList();
                        if (connected != null) {
                            for (int c = 0; c < connected.length; ++c) {
                                Diagram2 diagram = connected[c];
                                if (nameResolver.isDirty(diagram) ||
                                        EditorManager.getInstance().isRegistered(diagram.getId())) {
                                    dirtyList.add(diagram.getId());
                                }
                            }
                        }

                        // A sync task is built only when there is something to restore; if
                        // building it throws, for example on a null editor array, syncTask stays
                        // null and the reopen still happens.
                        if (dirtyList.size() > 0 || diagrams.length > 0) {
                            String activeId = EditorManager.getInstance().getActiveId();
                            syncTask = new ComponentSyncTask(this, activeId,
                                    (String[]) dirtyList.toArray(new String[dirtyList.size()]), diagrams);
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                    // The session close and name reset run under ComponentRegistryLock, which the
                    // finally block always releases.
                    ComponentRegistryLock.lock();
                    try {
                        session.closeSession(false, false);
                        DocumentSession.getInstance().resetCurrentName();
                    } finally {
                        ComponentRegistryLock.unlock();
                    }
                    // The reopen is queued on the event thread with the sync task as its
                    // completion callback, so editors are restored only after that.
                    SwingUtilities.invokeLater(new ReopenTask(this, session, file, syncTask));
                } finally {
                    EditorManager.getInstance().resumeUpdates();
                    ProjectState.getInstance().setSaveEnabled(saveEnabled);
                }
            }
        } catch (Throwable ex) {
            Logger.logThrowable(ex);
        }
    }

    @Override
    public void refreshTreesWhenOpen() {
        refreshTrees(true);
    }

    /**
     * Delegates to ProjectSession.shutdown, not to this class's shutdown.
     */
    public void save() {
        ProjectSession session = ProjectSession.getInstance();
        session.shutdown();
    }

    /**
     * Does nothing unless the session is opening; then it reattaches the current document, and
     * closePanes also closes the document named after the project.
     */
    public static void refreshTrees(boolean closePanes) {
        try {
            ProjectSession session = ProjectSession.getInstance();
            if (session.isOpening()) {
                DocumentSession.getInstance().attachDocument(DocumentSession.getInstance().getCurrentDoc());
                if (closePanes) { //true for full close, false for just refresh
                    DocumentSession.getInstance().closeDocumentSafely(ExplorerItems.getInstance().getProjectName());
                }
            }
        } catch (Throwable ex) {
            Logger.logThrowable(ex);
        }
    }

    @Override
    public void load() {
        // Shows the message pane by running its view action with a null event.
        MessagePaneAction action = new MessagePaneAction();
        action.actionPerformed(null);
    }

    /**
     * Shows the class repository pane the same way.
     */
    public void reload() {
        ClassRepositoryAction action = new ClassRepositoryAction();
        action.actionPerformed(null);
    }

    /**
     * Falls back to ProjectNodes.updateCurrentFile when the session has no current file, and
     * returns null if neither yields one.
     */
    @Override
    public File getProjectFile() {
        FileObject file = ProjectSession.getInstance().getCurrentFile();
        if (file == null) {
            file = ProjectNodes.getInstance().updateCurrentFile();
        }
        return file != null ? new File(file.getPath()) : null;
    }

    /**
     * Returns the root folders of the project's "java" source groups, skipping groups with no
     * root. The result is an empty array when no root file is found, and null only when the
     * project lookup throws.
     */
    @Override
    public File[] getProjectFiles() {
        Collection files = new ArrayList();
        FileObject rootFileObj = ProjectSession.getInstance().getCurrentFile();
        if (rootFileObj == null) {
            rootFileObj = ProjectNodes.getInstance().updateCurrentFile();
        }
        if (rootFileObj != null) {
            Project project;
            try {
                project = ProjectManager.getDefault().findProject(rootFileObj);
            } catch (Exception ex) {
                Logger.logException(ex);
                return null;
            }

            // A null project, sources or group array is treated as having no groups.
            Sources sources = project == null ? null : ProjectUtils.getSources(project);
            SourceGroup[] groups = sources == null ? null : sources.getSourceGroups("java");
            int count = groups == null ? 0 : groups.length;
            for (int g = 0; g < count; ++g) {
                FileObject rootObj = groups[g].getRootFolder();
                if (rootObj != null) {
                    File rootFile = new File(rootObj.getPath());
                    files.add(rootFile);
                }
            }
        }
        File[] returnValue = new File[files.size()];
        files.toArray(returnValue);
        return returnValue;
    }
}
