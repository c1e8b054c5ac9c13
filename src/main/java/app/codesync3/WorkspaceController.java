package app.codesync3;

import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.EditorPart;

import app.diagram.editor.AbstractDiagramEditor;
import app.diagram.editor.DelegatingSelectionProvider;
import app.diagram.editor.DiagramEditor;
import app.diagram.editor.FileModelEditor;
import app.diagram.Diagram2;
import app.project.Project2;
import app.view.DiagramView;

/**
 * Tracks open diagram editors and view parts and which one is current.
 */
public interface WorkspaceController {

    public EditorActionContributor getActions();

    public void addListener(DiagramView view);

    public void removeListener(DiagramView view);

    public void setActive(boolean value);

    /**
     * ResourceWatcher's close task iterates the result directly, so it must be non-null.
     */
    public FileModelEditor[] getEditorsFor(Diagram2 diagram);

    public FileModelEditor[] getOpenEditors();

    public void addEditor(FileModelEditor value);

    public void removeEditor(FileModelEditor value);

    public DiagramEditor[] getViewParts();

    public void addViewPart(DiagramEditor value);

    public void removeViewPart(DiagramEditor value);

    /**
     * readOnly is stored together with the current editor.
     */
    public void setCurrentModel(AbstractDiagramEditor editor, boolean readOnly);

    public AbstractDiagramEditor getCurrentModel();

    /** The active document: the current diagram editor, or null while none is active. */
    public default AbstractDiagramEditor getActiveDocument() {
        return getCurrentModel();
    }

    public boolean isDirty2();

    public void refresh(Project2 model);

    public boolean isReadOnly();

    public void setReadOnly(boolean value);

    public void attachPage(IWorkbenchPage page);

    /** Forwards the selection of the active diagram editor to the workbench. */
    public DelegatingSelectionProvider getSelectionProvider();

    /** Whether an editor that comes to the front may open its project (not while disabled). */
    public boolean canActivateProject();

    // The names callers use for the open editors, the view parts and the current editor.
    public default FileModelEditor[] getFileModelEditors() {
        return getOpenEditors();
    }

    public default FileModelEditor[] getFileEditors() {
        return getOpenEditors();
    }

    public default FileModelEditor[] getModelEditors() {
        return getOpenEditors();
    }

    public default DiagramEditor[] getUmlEditors() {
        return getViewParts();
    }

    public default void addFileModelEditor(FileModelEditor editor) {
        addEditor(editor);
    }

    public default void removeFileModelEditor(FileModelEditor editor) {
        removeEditor(editor);
    }

    public default DiagramEditor[] getDiagramEditors() {
        return getViewParts();
    }

    public default void addDiagramEditor(DiagramEditor editor) {
        addViewPart(editor);
    }

    public default void removeDiagramEditor(DiagramEditor editor) {
        removeViewPart(editor);
    }

    public default AbstractDiagramEditor getActiveEditor() {
        return getCurrentModel();
    }

    public default void setActiveEditor(AbstractDiagramEditor editor, boolean reflect) {
        setCurrentModel(editor, reflect);
    }

    /** The part is one of the two diagram editor kinds, or null. */
    public default void setActiveEditor(EditorPart editor, boolean reflect) {
        setCurrentModel((AbstractDiagramEditor) editor, reflect);
    }

    public default void setActivePage(IWorkbenchPage page) {
        attachPage(page);
    }
}
