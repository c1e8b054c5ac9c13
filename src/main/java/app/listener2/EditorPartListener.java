/*
 * Keeps the plugin's editor manager, selection and actions in step with diagram editors by
 * reacting to workbench part events. Opening and closing register and unregister editors by type.
 * Closing also makes the first visible diagram editor left on the page the new active editor.
 * Activation sets the active editor, publishes the part as the selection, and updates the property
 * pane, the Java editor listener and model views. It may also schedule a delayed project switch
 * through delayedActivator. Deactivation clears the selection and records the part in activePart,
 * which the next activation reads as the previous part.
 */
package app.listener2;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;
import com.vp.vpsde.ec.ui.views.PropertyPaneView;

import javax.swing.SwingUtilities;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.internal.ui.javaeditor.JavaEditor;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.part.EditorPart;

import app.codesync3.ActionContributor;
import app.codesync3.PageContentBuilder;
import app.diagram.editor.AbstractDiagramEditor;
import app.diagram.editor.DiagramEditor;
import app.diagram.editor.FileModelEditor;
import app.diagram.editor.ModelElement2;
import app.diagram.project.EditorIds;
import app.diagram.project.ProjectMenu;
import app.view.DiagramView;
import app.model.EditState;
import app.diagram.Diagram4;

public class EditorPartListener implements IPartListener2 {

    private static EditorPartListener instance;

    /**
     * Lazily creates one shared listener; that same instance keeps delayedActivator and activePart
     * across events.
     */
    public static EditorPartListener getInstance() {
        if (instance == null) {
            instance = new EditorPartListener();
        }
        return instance;
    }

    private EditorPartListener() {
    }

    /**
     * One activator serves all editors, with a 200 ms delay. If editors A and B are activated 100
     * ms apart, the thread started for A wakes 200 ms after A's schedule and takes B, the last
     * part scheduled. It opens B's project only if B is still the active editor.
     */
    private final DelayedActivator delayedActivator = new DelayedActivator(200L);

    public DelayedActivator getDelayedActivator() {
        return delayedActivator;
    }

    public void partVisible(IWorkbenchPartReference arg0) {
    }

    public void partOpened(IWorkbenchPartReference e) {
        IWorkbenchPart part = e.getPart(false);
        // Only FileModelEditor and DiagramEditor parts are registered; other parts are ignored
        // here.
        if (part instanceof FileModelEditor) {
            VPSDEECPlugin.getDefault().getEditorManager().addFileModelEditor((FileModelEditor) part);
        } else if (part instanceof DiagramEditor) {
            // notify the editorManager
            VPSDEECPlugin.getDefault().getEditorManager().addDiagramEditor((DiagramEditor) part);
        }
    }

    public void partInputChanged(IWorkbenchPartReference e) {
    }

    public void partHidden(IWorkbenchPartReference e) {
    }

    /**
     * Holds the part last deactivated. partActivated passes it to PageContentBuilder.isSupported
     * as the part that focus came from.
     */
    private IWorkbenchPart activePart;

    public void partDeactivated(IWorkbenchPartReference e) {
        // Before the action manager exists the event is ignored entirely, so activePart is not
        // updated either.
        if (VPSDEECPlugin.getDefault().getActionManager() == null)
            return;
        IWorkbenchPart part = e.getPart(false);
        activePart = part;
        IProject refProject = VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject();
        // Deactivation always clears the selection, so actions see nothing selected until the next
        // activation publishes the new part.
        VPSDEECPlugin.getDefault().getEditorManager().getSelectionProvider().setSelection(StructuredSelection.EMPTY);
        VPSDEECPlugin.getDefault().getActionManager().onSelectionChanged(StructuredSelection.EMPTY);
        if (part instanceof JavaEditor) {
            ((IEditorPart) part).removePropertyListener(EditorPropertyListener.getInstance());
        } else if (part instanceof FileModelEditor) {
            final FileModelEditor editor = (FileModelEditor) part;
            // Views are closed only for an editor with a model that belongs to the current
            // project, compared by identity, and not while an edit is in progress.
            if (editor.hasModel() && editor.getModel() != null && editor.getProject() == refProject) {
                if (!EditState.isEditing()) {
                    final DiagramView view = editor.getModel();
                    if (view.getToolbox() instanceof Diagram4) {
                        // closeView runs later on the Swing event thread, not inside this
                        // workbench callback.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                view.closeView();
                            }
                        });
                    }
                }
            }
            // This deactivation of the selection provider is matched by activate() at the end of
            // partActivated for diagram editors.
            VPSDEECPlugin.getDefault().getEditorManager().getSelectionProvider().deactivate();
            if (VPSDEECPlugin.getDefault().getProjectManager().getCurrentModel() != null) {
                VPSDEECPlugin.getDefault().getPageContentBuilder().setEnabled(false);
            }
        } else if (part instanceof ModelElement2) {
            if (VPSDEECPlugin.getDefault().getProjectManager().getCurrentModel() != null) {
                VPSDEECPlugin.getDefault().getPageContentBuilder().setEnabled(false);
            }
        }
    }

    public void partClosed(IWorkbenchPartReference e) {
        IWorkbenchPart part = e.getPart(false);
        if (part instanceof AbstractDiagramEditor) {
            if (part instanceof FileModelEditor) {
                VPSDEECPlugin.getDefault().getEditorManager().removeFileModelEditor((FileModelEditor) part);
            } else if (part instanceof DiagramEditor) {
                VPSDEECPlugin.getDefault().getEditorManager().removeDiagramEditor((DiagramEditor) part);
            }

            final AbstractDiagramEditor closedEditor = (AbstractDiagramEditor) part;

            // A dirty editor that closes has its changes discarded later on the Swing thread. Only
            // a FileModelEditor gets discardChanges, so a dirty DiagramEditor is left as is.
            if (closedEditor.isDirty())
            {
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        if (closedEditor instanceof FileModelEditor) {
                            ((FileModelEditor) closedEditor).discardChanges();
                        }
                    }
                });

            }

            IWorkbenchPage page = e.getPage();
            IEditorReference[] editors = page.getEditorReferences();
            EditorPart visibleEditor = null;
            // Scans editors in page order and stops at the first visible one; a FileModelEditor
            // counts only if it has a model. If none is found, null is passed and the active
            // editor is cleared.
            if (editors != null) {
                for (int i = 0; i < editors.length; i++) {
                    IWorkbenchPart thisPart = editors[i].getPart(false);
                    if (thisPart instanceof FileModelEditor) {
                        FileModelEditor thisModelEditor = (FileModelEditor) thisPart;
                        if (thisModelEditor.hasModel() && page.isPartVisible(thisModelEditor)) {
                            visibleEditor = thisModelEditor;
                            break;
                        }
                    } else if (thisPart instanceof DiagramEditor) {
                        DiagramEditor thisDiagramEditor = (DiagramEditor) thisPart;
                        if (page.isPartVisible(thisDiagramEditor)) {
                            visibleEditor = thisDiagramEditor;
                            break;
                        }
                    }
                }
            }
            VPSDEECPlugin.getDefault().getEditorManager().setActiveEditor(visibleEditor, true);
        }
    }

    public void partBroughtToTop(IWorkbenchPartReference e) {
    }

    public void partActivated(IWorkbenchPartReference e) {
        try {
            IWorkbenchPart part = e.getPart(false);
            final AbstractDiagramEditor abstractEditor;
            if (part instanceof AbstractDiagramEditor) {
                abstractEditor = (AbstractDiagramEditor) part;
            } else {
                abstractEditor = null;
            }
            // Reactivating the current active editor returns here, so selection, actions and
            // activation scheduling are not redone.
            if (VPSDEECPlugin.getDefault().getEditorManager().getActiveEditor() == part) {
                // if the active editor still the current one, do nothing
                return;
            }
            // For a non-diagram part, the active editor is cleared only when no registered
            // editor's container is visible. Clicking a view beside a visible diagram therefore
            // keeps that diagram active.
            if (abstractEditor == null) {
                boolean editorFound = false;
                FileModelEditor editors[] = VPSDEECPlugin.getDefault().getEditorManager().getFileModelEditors();

                for (FileModelEditor editor : editors) {
                    if (editor.getContainer().isVisible()) {
                        editorFound = true;
                        break;
                    }
                }

                if (!editorFound) {

                    DiagramEditor[] diagramEditors = VPSDEECPlugin.getDefault().getEditorManager().getDiagramEditors();
                    for (DiagramEditor diagramEditor : diagramEditors) {
                        if (diagramEditor.getContainer().isVisible()) {
                            editorFound = true;
                            break;
                        }
                    }
                }

                if (!editorFound) {
                    FileModelEditor.runOrQueue(new Runnable() {

                        public void run() {
                            VPSDEECPlugin.getDefault().getEditorManager().setActiveEditor((AbstractDiagramEditor) null, false);
                        }
                    });
                }

                if (part instanceof PropertyPaneView) {
                    boolean isEditorReportEditor = false;
                    AbstractDiagramEditor editor = VPSDEECPlugin.getDefault().getEditorManager().getActiveEditor();
                    // The property pane shows diagram properties only when the active editor's
                    // site id matches the report diagram editor id; otherwise it shows the
                    // defaults.
                    if (editor != null && EditorIds.reportDiagramEditorId.equals(editor.getSite().getId())) {
                        isEditorReportEditor = true;
                    }
                    if (isEditorReportEditor) {
                        ((PropertyPaneView) part).showDiagramProperties();
                    } else {
                        ((PropertyPaneView) part).showDefaultProperties();
                    }
                }
            } else {
                // Focus is forced onto the editor's container before the active editor is set
                // through runOrQueue.
                abstractEditor.getContainer().forceFocus();
                FileModelEditor.runOrQueue(new Runnable() {

                    public void run() {
                        VPSDEECPlugin.getDefault().getEditorManager().setActiveEditor(abstractEditor, true);
                    }
                });
            }

            IProject referenceProject = VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject();

            PageContentBuilder contentBuilder = VPSDEECPlugin.getDefault().getPageContentBuilder();
            // The project menu is switched off only when all of these hold: a project is current,
            // the menu is active, the previously deactivated part is supported and the new part
            // can be handled.
            if (referenceProject != null && ProjectMenu.getInstance().isActive() && contentBuilder.isSupported(activePart) && contentBuilder.canHandle(part)) {
                ProjectMenu.getInstance().setActive(false);
            }
            // The selection wraps the activated part itself, the counterpart of the empty
            // selection set on deactivation.
            StructuredSelection selection = new StructuredSelection(part);
            VPSDEECPlugin.getDefault().getEditorManager().getSelectionProvider().setSelection(selection);
            ActionContributor contributor = VPSDEECPlugin.getDefault().getActionManager();
            if (contributor != null) {
                contributor.onSelectionChanged(selection);
            }
            // The property listener added here for Java editors is removed again in
            // partDeactivated.
            if (part instanceof JavaEditor) {
                ((IEditorPart) part).addPropertyListener(EditorPropertyListener.getInstance());
            } else if (abstractEditor != null) {
                // A change is fired for the editor's view only when it belongs to the current
                // project and its model has a toolbox or a diagram model. The change runs on the
                // Swing thread.
                if (VPSDEECPlugin.getDefault().getProjectManager().getCurrentProject() == abstractEditor.getProject() && abstractEditor.getModel() != null) {
                    if (abstractEditor.getModel().getToolbox() != null || abstractEditor.getModel().getDiagramModel() != null) {
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                abstractEditor.getModel().fireChange();
                            }
                        });
                    }
                }

                // Scheduling needs both auto-activation and the editor manager's consent; the
                // actual project switch happens on the delay thread.
                if (VPSDEECPlugin.getDefault().isAutoActivateProject() && VPSDEECPlugin.getDefault().getEditorManager().canActivateProject())
                    delayedActivator.schedule(abstractEditor);

                VPSDEECPlugin.getDefault().getEditorManager().getSelectionProvider().activate();
            }
        } catch (Throwable ex) {
            // Any failure during activation is logged and not rethrown to the workbench.
            VPSDEECLogger.logThrowable(ex);
        }
    }

}
