package app.diagram;

import java.awt.Color;

import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * A CRC card diagram of the in-memory diagram model: its shapes are CRC cards
 * (MemoryCrcCardShape), which CrcCardDiagramPanel shows. Its background is announced as
 * "diagramBackground". A diagram at the top of the project is owned by a model of the project's
 * repository that the repository does not hold, in which its cards' elements are made (so the
 * repository holds them and tells its listeners of their changes).
 */
public class MemoryCrcCardDiagram extends MemoryDiagram implements CRCCardDiagramUI {

    /** The diagram type name the tree gives CRC card diagrams. */
    public static final String TYPE = "CRCCardDiagram";

    public MemoryCrcCardDiagram() {
        super(TYPE);
    }

    /** The model the cards' elements are made in: the parent model given, else the owner. */
    public ModelElement3 getParentModel() {
        ModelElement3 parent = super.getParentModel();
        return parent != null ? parent : getDiagramOwner();
    }

    public DiagramOwner getDiagramOwner() {
        ModelElement3 parent = super.getParentModel();
        if (parent instanceof DiagramOwner) {
            return (DiagramOwner) parent;
        }
        ModelRepository2 repository = getModelRepository();
        return repository == null ? null : kept("diagramOwner", () -> (DiagramOwner) repository.createElement("Model", false));
    }

    public DiagramElement createDiagramElement(String type, boolean flag) {
        return createShape(type);
    }

    public void setDiagramBackground(Color background) {
        Color old = getBackgroundColor();
        setBackground(background);
        changes.firePropertyChange("diagramBackground", old, background);
    }

    public void setBackgroundColor(Color background) {
        setDiagramBackground(background);
    }

    public void resetModified() {
        setModified(false);
    }

    public void setLastModified(long time) {
        put("lastModified", time);
    }

    public void setRevision(String revision) {
        put("revision", revision);
    }
}
