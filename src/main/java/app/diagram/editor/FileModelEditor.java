/*
 * Hosts a Swing diagram view inside an Eclipse editor through an AWT frame embedded in an SWT
 * composite. A StackLayout switches between that host and a placeholder composite that shows
 * status screens. init records the file and project and may register the editor in static per-file
 * tables. createPartControl builds the widgets and calls refresh, which either picks a status
 * screen or schedules the diagram to be loaded on the Swing thread. loadEditorContent finds or
 * creates the diagram and sets editorModel, and setEditorModel wires listeners and brings the host
 * forward. Saving fires triggers on other dirty editors before running this editor's own load
 * operation.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.part.FileEditorInput;

import app.background.jobs.JobRunner;
import app.config2.PlatformFlags;
import app.diagram.meta.DiagramMetadata;
import app.diagram.project.ConfirmationDialogs;
import app.diagram.project.DiagramKind;
import app.diagram.project.EditorIds;
import app.diagram.project.ProjectMenu;
import app.listener2.ElementNameListener;
import app.view.DiagramView;
import app.view.SdeApplication;
import app.workspace3.FileUtils;
import app.workspace3.SwtImageUtils;
import app.diagram.Diagram2;
import generated.DiagramModel;
import app.generated.RequirementDiagramUI;
import app.util.Logger;
import app.project.Project2;
import app.model.EditState;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public abstract class FileModelEditor extends EditorPart
        implements AbstractDiagramEditor, ModelView {
    /**
     * Changed only through setDirty, which ignores the call unless PlatformFlags.enabledEL2 is
     * set; isDirty reports this value.
     */
    private boolean dirty = false;
    /**
     * hasModel needs this to be true and editorModel to be non-null; deactivate clears it, and
     * setActive can set it either way.
     */
    boolean active = false;
    /**
     * The view currently shown, or null until loadEditorContent or setEditorModel assigns one;
     * dispose calls reloadView on it when present.
     */
    DiagramView editorModel;
    IFile file;
    IProject project;
    private DiagramLoadCallback modelListener;
    private DiagramListenerAdapter modelChangeListener;
    /**
     * Filled from the version-control user each time loadEditorContent runs.
     */
    String contextId;
    /**
     * Id of editorModel's toolbox diagram, reset to null when setEditorModel receives null.
     */
    java.lang.String elementId;
    /**
     * container's StackLayout shows either placeholder (status screens) or editorHost (the
     * embedded Swing view); setFocus and setEditorModel decide by comparing stackLayout.topControl
     * with these two composites.
     */
    Composite container;
    Composite placeholder;
    Composite editorHost;
    Frame awtFrame;
    StackLayout stackLayout;
    /**
     * Shared by every editor instance; runOrQueue adds to it while holding the list's own lock, so
     * any code that drains it has to take the same lock.
     */
    static List<Runnable> pendingRunnables = new ArrayList<Runnable>();

    {
        // The instance initializer runs before the constructor body, so both listeners exist
        // before any method can hand them to a view; each one keeps a reference to this editor.
        modelChangeListener = new DiagramListenerAdapter(this);
    }

    public FileModelEditor() {
        super();
        modelListener = new DiagramLoadCallback(this);
    }

    // 編集中は後で実行するためキューに積み、それ以外は即時実行する
    public static void runOrQueue(Runnable runnable) {
        if (EditState.isEditing()) {
            synchronized (pendingRunnables) {
                pendingRunnables.add(runnable);
            }
        } else {
            // Outside editing, the runnable runs right away on the calling thread, whatever thread
            // that is.
            runnable.run();
        }
    }

    /**
     * Focus follows the visible layer: the SWT placeholder is focused directly, while the embedded
     * Swing view is focused through dispatchSwing so that Swing is touched only on its own thread.
     * If topControl is neither composite, nothing happens.
     */
    public void setFocus() {
        var control = stackLayout.topControl;
        if (control == placeholder)
            placeholder.setFocus();
        else if (control == editorHost) {
            JobRunner.getInstance().dispatchSwing(new FocusRunnable(this));
        }
    }

    public void doSave(IProgressMonitor monitor) {
        // A plain save always asks for the position computation.
        saveWithTriggers(monitor, true);
    }

    /**
     * On the Swing thread the access runnable runs inline. From another thread it is posted and
     * then awaited for up to 3 s; if it has not finished, it runs on the current thread. If it has
     * finished, up to 20 further 5 s waits follow unless it reports failure, so the worst case is
     * 3 + 20 × 5 = 103 seconds.
     */
    public void saveWithTriggers(IProgressMonitor monitor,
            boolean computePosition) {
        VPSDEECLogger.info("Fire saving trigger of " + getTitle());
        monitor.beginTask("Saving " + getTitle() + "...", 5);
        try {
            FlaggedRunnable modelSaveOperation = new ModelAccessRunnable(this);
            if (SwingUtilities.isEventDispatchThread())
                modelSaveOperation.run();
            else {
                SwingUtilities.invokeLater(modelSaveOperation);
                synchronized (modelSaveOperation) {
                    // wait needs the runnable's monitor, hence the synchronized block; a notify on
                    // the runnable ends the wait early.
                    modelSaveOperation.wait(3000);
                }
                if (!modelSaveOperation.isDone())
                    modelSaveOperation.run();
                else {
                    for (var i = 0; i < 20; ++i) {
                        if (modelSaveOperation.isFailed())
                            break;
                        synchronized (modelSaveOperation) {
                            modelSaveOperation.wait(5000);
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // An interrupt is only logged, and the rest of the save, including the triggers below,
            // still runs.
            Logger.error(e);
        }
        // Two of the five units are reported here; the same monitor is handed to the load
        // operation further down.
        monitor.worked(2);
        // ② 自己以外の開いているモデルエディタをトリガ
        var editors = VPSDEECPlugin.getDefault().getEditorManager().getModelEditors();
        for (var i = 0; i < editors.length; ++i) {
            var editor = editors[i];
            // Only other editors of the same project, compared by identity, that have a loaded
            // model and unsaved changes are triggered.
            if (editor != this && editor.hasModel() && editor.isDirty()
                    && editor.getProject() == this.project) {
                DiagramView ed = editor.getModel();
                if (ed != null) {
                    Diagram2 diagram = ed.getToolbox();
                    if (diagram != null) {
                        VPSDEECLogger.info("Fire saving trigger of " + editor.getTitle());
                        // Both triggers are fired on the other editor's diagram, always in this
                        // order.
                        diagram.fireTrigger("8Wr2Um");
                        diagram.fireTrigger("9Wr2DmOv");
                    }
                }
            }
        }
        // ③ 標準のモデルエディタをトリガ
        var umlEditors = VPSDEECPlugin.getDefault().getEditorManager().getUmlEditors();
        // Every dirty UML editor is triggered, with no project check here.
        for (var i = 0; i < umlEditors.length; ++i) {
            var umlEditor = umlEditors[i];
            if (umlEditor.isDirty()) {
                DiagramView dv = umlEditor.getDiagram();
                if (dv != null) {
                    var diagram = dv.getToolbox();
                    if (diagram != null) {
                        DiagramModel model = dv.getDiagramModel();
                        VPSDEECLogger.info("Fire saving trigger of " + umlEditor.getTitle());
                        model.fireSaveTrigger();
                    }
                }
            }
        }
        // ③ 自身をトリガ
        boolean runInSwing = computePosition
                && !(VPSDEECPlugin.getDefault().getWorkbench().isClosing());
        var loadModelOp = new LoadDiagramRunnable(this, computePosition, monitor,
                runInSwing);
        if (runInSwing)
            JobRunner.getInstance().dispatchQueued(loadModelOp, false);
        else
            loadModelOp.run();
    }

    public boolean hasModel() {
        // Both conditions are needed: deactivate can leave editorModel set while active is false.
        return active && editorModel != null;
    }

    /**
     * editorModel must be non-null here; the trigger fires with Boolean.FALSE only when the
     * diagram exists and has an owner.
     */
    public void discardChanges() {
        Diagram2 diagram = editorModel.getToolbox();
        if (diagram != null && diagram.getOwner() != null) {
            VPSDEECLogger.info("Fire discard change trigger of " + getTitle());
            diagram.fireTriggerWithArgument("0RlClDm", Boolean.FALSE);
        }
    }

    /**
     * Intentionally empty; isSaveAsAllowed returns false.
     */
    public void doSaveAs() {
    }

    /**
     * Only file inputs are accepted. setSite must come before isFirstInWindow, because that check
     * compares workbench windows. A second editor on the same file in the same window is not added
     * to editorsByFile.
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        if (!(input instanceof IFileEditorInput))
            throw new PartInitException("Only accept IFileEditorInput");

        IFileEditorInput ifei = (IFileEditorInput) input;

        file = ifei.getFile();
        project = file.getProject();

        setSite(site);
        setInput(input);
        if (isFirstInWindow())
            registerEditor();
    }

    @Override
    public void dispose() {
        // The view is reloaded and the editor removed from the static tables before disposal. The
        // window refresh is posted with asyncExec, so it runs on the UI thread after this dispose
        // has returned.
        if (editorModel != null)
            editorModel.reloadView();
        unregisterEditor();
        Display.getDefault().asyncExec(new RefreshWindowsRunnable(this));
        super.dispose();
    }

    /**
     * Uses the plugin's label while the file exists, and falls back to the bare file name for a
     * deleted file.
     */
    public String getDisplayName() {
        if (file.exists()) {
            return VPSDEECPlugin.getDefault().getFileLabelProvider()
                    .getLabel(file);
        } else
            return file.getName();
    }

    /**
     * Runs while holding the editor manager's lock, with the manager marked inactive. Most exits
     * mark it active again; the two branches that dispatch ShowDiagramRunnable or
     * ShowDiagramAltRunnable hand the manager to those tasks instead. It returns false when no
     * content was loaded by this call, and true on success and also after a caught, logged
     * failure.
     */
    protected boolean loadEditorContent(Frame frame) {
        var controller = VPSDEECPlugin.getDefault().getEditorManager();

        synchronized (controller) {
            controller.setActive(false);
            try {
                contextId = SdeApplication.getInstance().getUmlController()
                        .getVersionControl().getUser();
                DiagramMetadata meta = DiagramMetadata.load(file);
                if (!file.exists()) {
                    showMissingFile();
                    controller.setActive(true);
                    return false;
                }
                Diagram2 d = VPSDEECPlugin.getDefault().getProjectManager()
                        .findDiagram(meta);
                // No diagram matches the metadata. Without EL2 the task is handed off; with EL2
                // the file extension decides the diagram kind.
                if (d == null) {
                    if (!PlatformFlags.enabledEL2) {
                        JobRunner.getInstance().dispatch(
                                new ShowDiagramRunnable(this, controller), false);
                        return false;
                    } else {
                        DiagramKind kind = DiagramKind
                                .fromFileExtension(file.getFileExtension());
                        if (kind == DiagramKind.UNKNOWN) {
                            JobRunner.getInstance().dispatch(
                                    new ShowDiagramAltRunnable(this, controller), false);
                            return false;
                        }
                        // The || and && short-circuit, so the creation prompt appears only when
                        // the metadata does not already request creation and the kind is
                        // supported.
                        var canCreate = meta.isCreate() || (kind.isSupported()
                                && JobRunner.getInstance().runCondition(
                                        new DiagramCreatePrompt(this, kind)));
                        if (!canCreate) {
                            showNoEditor();
                            controller.setActive(true);
                            return false;
                        }

                        d = createDiagram(
                                VPSDEECPlugin.getDefault().getProjectManager().getModel(), meta,
                                kind);
                        // If creation yields nothing, a task to delete the file is queued.
                        if (d == null) {
                            JobRunner.getInstance().dispatch(new DiagramFileDeleteTask(this),
                                    false);
                            controller.setActive(true);
                            return false;
                        }
                        // ユーザーからの図名称指定があれば適用
                        if (meta.getPreferredDiagramName() != null
                                && !meta.getPreferredDiagramName().trim()
                                        .equals("")) {
                            d.setName(meta.getPreferredDiagramName());
                        }
                        // The new diagram id, the project id and a cleared create flag are written
                        // back to the file, so a later load no longer creates a diagram without
                        // asking.
                        meta.setDiagramId(d.getId());
                        meta.setProjectId(
                                VPSDEECPlugin.getDefault().getProjectManager().getModel()
                                        .getProjectId());
                        meta.setCreate(false);
                        meta.save(file);
                    }
                }
                editorModel = SdeApplication.getInstance().getUmlController()
                        .getViewProvider().getViewFor(d);
                elementId = editorModel.getToolbox().getId();
                // For a second editor in the same window, a reset task runs and loading stops with
                // false.
                if (!this.isFirstInWindow()) {
                    Runnable task = new EditorResetTask(this);
                    if (SwingUtilities.isEventDispatchThread())
                        JobRunner.getInstance().dispatch(task, false);
                    else
                        task.run();
                    controller.setActive(true);
                    return false;
                }
                initModelView();
                SwingUtilities.invokeLater(new PreviewRefresher(this));
                // Removing before adding keeps the shared listener attached only once across
                // repeated loads; setEditorModel uses the same pattern.
                editorModel.getToolbox().removeElementListener(ElementNameListener.getInstance());
                editorModel.getToolbox().addElementListener(ElementNameListener.getInstance());
                controller.setActive(true);
            } catch (Throwable ex) {
                // Any Throwable restores the manager and logs the file's absolute path before the
                // exception itself.
                controller.setActive(true);
                VPSDEECLogger.error("Cannot create editor contents : "
                        + FileUtils.toAbsolutePath(file.getFullPath()));
                VPSDEECLogger.exception(ex);
                return true;
            }
            return true;
        }
    }

    /**
     * Example: hints containing "createWithModel=true" and preferred name "Orders" look up a
     * "Model" element named "Orders", create it if absent, and add the new diagram beneath it. The
     * check is a substring match, so other text in the hints does not matter.
     */
    protected Diagram2 createDiagram(Project2 project,
            DiagramMetadata history, DiagramKind kind) {
        // 作成ヒントに createWithModel=true があれば、同名のモデルを探し
        // (なければ作成して) その下に図を追加する

        java.lang.String hintsText = history.getCreateHints();
        var diagram = newDiagramElement(project, history, kind);
        if (hintsText != null && hintsText.contains("createWithModel=true")) {
            ModelRepository2 repo = project.getModelManager();
            ModelElement3 mel = repo.findElement("Model",
                    history.getPreferredDiagramName());
            if (mel == null)
                mel = repo.createElement("Model",
                        history.getPreferredDiagramName());
            mel.addSubDiagram(diagram);
        }
        return diagram;
    }

    /**
     * Creates the diagram from the kind's editor id; history is not used here.
     */
    protected Diagram2 newDiagramElement(Project2 project,
            DiagramMetadata history, DiagramKind kind) {
        return project.getModelManager().createDiagram(kind.getEditorId());
    }

    /**
     * Returns at once if the widgets are disposed. Otherwise it clears the AWT frame and then
     * shows either the view or, for null, the placeholder with the title.
     */
    public void setEditorModel(DiagramView view) {
        if (container.isDisposed())
            return;
        awtFrame.removeAll();
        editorModel = view;
        if (editorModel != null) {
            elementId = editorModel.getToolbox() == null ? null
                    : editorModel.getToolbox().getId();
            var umlController = SdeApplication.getInstance()
                    .getUmlController();

            ConfirmationDialogs confirmDialogs = (ConfirmationDialogs) umlController
                    .getViewProvider();
            // endUpdate sits in finally, so the menu update is closed even if confirmModel throws.
            ProjectMenu.getInstance().beginUpdate(editorModel);
            try {
                confirmDialogs.confirmModel(editorModel.getToolbox(), awtFrame);
            } finally {
                ProjectMenu.getInstance().endUpdate(editorModel);
            }
            editorModel.removeChangeListener(modelListener);
            editorModel.addChangeListener(modelListener);
            editorModel.removeViewListener(modelChangeListener);
            editorModel.addViewListener(modelChangeListener);
            stackLayout.topControl = editorHost;

            // A frame with zero width or height has not been sized yet, so it is packed instead of
            // validated and refreshed.
            if (awtFrame.getSize().getHeight() != 0d &&
                    awtFrame.getSize().getWidth() != 0d)
                JobRunner.getInstance().dispatchSwing(new ValidateAndRefresh(this));
            else
            {
                JobRunner.getInstance().dispatchSwing(new PackRunnable(this));
            }

            container.layout();
            JobRunner.getInstance().dispatchSwing(new RefreshDiagramRunnable(this));
            // The zoom toolbar listener is attached only to requirement diagrams.
            if (editorModel.getToolbox() instanceof RequirementDiagramUI) {
                editorModel.getToolbox().removeElementListener(ZoomToolbarUpdater.getInstance());
                editorModel.getToolbox().addElementListener(ZoomToolbarUpdater.getInstance());
            }
        } else {
            elementId = null;
            SwtImageUtils.disposeChildren(placeholder, false);
            VPSDEECPlugin.getDefault().getPlaceholderRenderer().showTitle(placeholder,
                    getEditorTitle());
            stackLayout.topControl = placeholder;
            container.layout();
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public IFile getEditorFile() {
        return file;
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    /**
     * SWT.EMBEDDED is required for SWT_AWT.new_Frame to host the AWT frame. The plugin is
     * initialized with this file's project before refresh, because refresh queries its project
     * manager.
     */
    public void createPartControl(Composite parent) {
        container = new Composite(parent, SWT.NONE);
        stackLayout = new StackLayout();
        container.setLayout(stackLayout);

        placeholder = new Composite(container, SWT.NONE);
        placeholder.setLayout(FILL_LAYOUT);
        editorHost = new Composite(container, SWT.EMBEDDED);
        awtFrame = SWT_AWT.new_Frame(editorHost);
        awtFrame.setFocusTraversalPolicy(new SingleComponentFocusPolicy(this));
        VPSDEECPlugin plugin = VPSDEECPlugin.getDefault();
        // PF未初期化の場合
        if (!plugin.isInitialized()) {
            plugin.initialize(file.getProject());
        }
        refresh();
    }

    /**
     * Prefers the diagram name, and falls back to the file name when no view or toolbox exists.
     */
    public String getEditorTitle() {
        if (editorModel != null && editorModel.getToolbox() != null)
            return editorModel.getToolbox().getName();
        else
            return file.getName();
    }

    /**
     * Shows the inactive screen and drops active, so hasModel becomes false, but editorModel is
     * kept.
     */
    public void deactivate() {
        if (container.isDisposed())
            return;
        SwtImageUtils.disposeChildren(placeholder, false);

        VPSDEECPlugin plugin = VPSDEECPlugin.getDefault();
        plugin.getPlaceholderRenderer().showInactive(placeholder, this);
        active = false;
        stackLayout.topControl = placeholder;
        container.layout();
        SwtImageUtils.forceRelayout(container);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The checks run in order: missing file, then a different workspace project (compared by
     * identity), then an unsupported extension. Only when all pass is loading scheduled. The first
     * editor in a window takes the file's active slot and first snapshots the previous active
     * editor into itself.
     */
    public void refresh() {
        if (!container.isDisposed() && awtFrame != null) {
            if (!file.exists()) {
                showMissingFile();
            } else if (VPSDEECPlugin.getDefault().getProjectManager().getWorkspaceProject() != project) {
                showOtherProjectOpen();
            } else if (!DiagramKind.isDiagramExtension(file.getFileExtension())) {
                showUnsupportedFile();
            } else {
                ShowPanelRunnable loader = new ShowPanelRunnable(this);
                if (isFirstInWindow()) {
                    FileModelEditor activeEditor = getActiveEditor();
                    if (activeEditor != null && activeEditor != this) {
                        replaceEditor(activeEditor, true);
                    }
                    setActiveEditor();
                }
                VPSDEECPlugin.getDefault().getEditorManager()
                        .setActivePage(VPSDEECPlugin.getActiveWorkbenchWindow().getActivePage());
                // Replacing content is posted to the Swing thread so that the embedded view is
                // built there.
                SwingUtilities.invokeLater(new ReplaceContentRunnable(this, loader));
            }
        }
    }

    public void showEmptyView() {
        // Each show method only queues its runnable through JobRunner; the placeholder content is
        // produced by that runnable.
        JobRunner.getInstance().dispatch(new ShowViewRunnable(this), false);
    }

    public void showMissingFile() {
        JobRunner.getInstance().dispatch(new AttachViewRunnable(this), false);
    }

    public void showUnsupportedFile() {
        JobRunner.getInstance().dispatch(new DetachViewRunnable(this), false);
    }

    public void showOtherProjectOpen() {
        JobRunner.getInstance().dispatch(new HideViewRunnable(this), false);
    }

    public void showNoEditor() {
        JobRunner.getInstance().dispatch(new ResetViewRunnable(this), false);
    }

    public void initModelView() {
        JobRunner.getInstance().dispatch(new UpdatePartNameRunnable(this), true);
    }

    public void setDirty(boolean dirty) {
        // Ignored unless EL2 is enabled; the property change is dispatched only while the widgets
        // are alive.
        if (PlatformFlags.enabledEL2) {
            this.dirty = dirty;
            if (!container.isDisposed()) {
                JobRunner.getInstance().dispatch(new FireDirtyRunnable(this), true);
            }
        }
    }

    public DiagramView getModel() {
        return editorModel;
    }

    public DiagramView getDiagram() {
        return getModel();
    }

    public boolean hasDiagram() {
        return hasModel();
    }

    /**
     * Unregisters under the old file, then lets init read the new file and project and register
     * again if this is the first editor in its window; failures are logged.
     */
    public void reopenFile(IFile newFile) {
        try {
            unregisterEditor();
            init(this.getEditorSite(), new FileEditorInput(newFile));
        } catch (PartInitException e) {
            VPSDEECLogger.exception(e);
        }
    }

    public IProject getProject() {
        return project;
    }

    public Composite getContainer() {
        return container;
    }

    // widened so the helper tasks of this package can call them
    @Override
    public void setPartName(String partName) {
        super.setPartName(partName);
    }

    @Override
    public void firePropertyChange(int propertyId) {
        super.firePropertyChange(propertyId);
    }

    @Override
    public void setTitleImage(org.eclipse.swt.graphics.Image titleImage) {
        super.setTitleImage(titleImage);
    }

    /**
     * Exact string match of the reference id against the known editor ids, scanned from the last
     * entry.
     */
    public static boolean isOwnEditor(IEditorReference reference) {
        java.lang.String id = reference.getId();
        for (var i = EditorIds.editorClassNames.length - 1; i >= 0; --i) {
            if (EditorIds.editorClassNames[i].equals(id))
                return true;
        }
        return false;
    }

    public java.lang.String getElementId() {
        return elementId;
    }

    // 同じファイルを同じウィンドウで開いている他のエディタがなければ true
    private boolean isFirstInWindow() {
        var editors = getEditorsForFile();
        if (editors != null) {
            for (var i = 0; i < editors.length; ++i) {
                if (editors[i] != this && editors[i].getSite()
                        .getWorkbenchWindow() == this.getSite()
                        .getWorkbenchWindow())
                    return false;
            }
        }
        return true;
    }

    /**
     * Static tables shared by all editors and keyed by IFile. editorsByFile maps to an array that
     * is replaced, never changed in place, so arrays returned earlier stay as they were.
     */
    private static HashMap editorsByFile = new HashMap();
    private static HashMap activeEditorByFile = new HashMap();

    /**
     * keepSwtPart chooses between snapshotting the stub and rebuilding from it; either task runs
     * inline on the Swing thread and is posted otherwise.
     */
    public void replaceEditor(final FileModelEditor stub, boolean keepSwtPart) {
        if (keepSwtPart) {
            Runnable snapshotter = new SnapshotRunnable(this, stub);
            if (!SwingUtilities.isEventDispatchThread())
                SwingUtilities.invokeLater(snapshotter);
            else
                snapshotter.run();
        } else {
            Runnable cloner = new RebuildRunnable(this, stub);
            if (!SwingUtilities.isEventDispatchThread())
                SwingUtilities.invokeLater(cloner);
            else
                cloner.run();
        }
    }

    /**
     * Appends to a copy; for example, [A] becomes a new array [A, B]. Duplicates are not checked,
     * so registering twice adds the editor twice.
     */
    protected void registerEditor() {
        FileModelEditor[] map = (FileModelEditor[]) editorsByFile.get(file);
        FileModelEditor[] newMap;
        if (map == null)
            newMap = new FileModelEditor[] { this };
        else {
            newMap = new FileModelEditor[map.length + 1];
            System.arraycopy(map, 0, newMap, 0, map.length);
            newMap[newMap.length - 1] = this;
        }
        editorsByFile.put(file, newMap);
    }

    /**
     * Drops every occurrence of this editor, removes the key once none remain, and clears the
     * active slot only if it points to this editor.
     */
    protected void unregisterEditor() {
        FileModelEditor[] map = (FileModelEditor[]) editorsByFile.get(file);
        if (map != null) {
            ArrayList l = new ArrayList();
            for (var i = 0; i < map.length; ++i) {
                if (map[i] != this)
                    l.add(map[i]);
            }
            if (l.size() >= 1)
                editorsByFile.put(file, l.toArray(new FileModelEditor[l.size()]));
            else
                editorsByFile.remove(file);
        }
        if (getActiveEditor() == this) {
            activeEditorByFile.remove(file);
        }
    }

    public FileModelEditor[] getEditorsForFile() {
        // Returns null when no editor is registered for the file.
        return (FileModelEditor[]) editorsByFile.get(file);
    }

    public FileModelEditor getActiveEditor() {
        return (FileModelEditor) activeEditorByFile.get(file);
    }

    public void setActiveEditor() {
        // Overwrites any editor previously active for this file.
        activeEditorByFile.put(file, this);
    }
}
