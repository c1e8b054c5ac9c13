package app.propertyeditor;

import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.config.ViewMode;

/**
 * Receives selection changes from the diagram and model views. A null or empty argument clears the
 * shown properties.
 */
public interface SelectionListener {

    /**
     * Selection changed.
     */
    public void setSelection(ViewMode viewMode, Diagram2 canvas);

    /**
     * Selection changed.
     */
    public void setSelections(ViewMode viewMode, Diagram2 canvases[]);

    /**
     * Selection changed.
     */
    public void setNodes(ViewMode viewMode, DiagramElement nodes[]);

    /**
     * Selection changed.
     */
    public void setMetaSelection(ViewMode viewMode, ModelElement3 metaElement, DiagramElement node);

    /**
     * Selection changed.
     */
    public void setMetaSelections(ViewMode viewMode, ModelElement3 metaNode[], DiagramElement node);

    /**
     * Descriptor changed.
     * @param descriptor The descriptor
     */
    public void setDescriptor(ViewMode viewMode, Project2 descriptor);

    /**
     * For element(s) that's already selected to have properties refresh (so
     * table model equal comparison would display the latest state).
     */
    public void refreshSelection();
}
