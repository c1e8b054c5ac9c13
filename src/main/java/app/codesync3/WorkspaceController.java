package app.codesync3;

import org.eclipse.ui.IWorkbenchPage;

import app.diagram.editor.AbstractDiagramEditor;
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

    public boolean isDirty2();

    public void refresh(Project2 model);

    public boolean isReadOnly();

    public void setReadOnly(boolean value);

    public void attachPage(IWorkbenchPage page);
}
