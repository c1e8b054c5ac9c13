package app.diagram;

import java.awt.Color;

import app.model.DiagramOwner;

/**
 * A CRC card diagram: its cards stand in a grid, not as shapes, so the diagram tree's preview and
 * the diagram editor leave it out.
 */
public interface CRCCardDiagramUI extends Diagram2 {

    /** The model element that owns the diagram and its cards' elements. */
    DiagramOwner getDiagramOwner();

    /** A new shape of the type on the diagram. */
    DiagramElement createDiagramElement(String type, boolean flag);

    Color getDiagramBackground();

    void setDiagramBackground(Color background);

    /** The background a user chose; the panel that shows the diagram follows it. */
    void setBackgroundColor(Color background);

    /** Marks it as saved: the changes made so far are no longer counted. */
    void resetModified();

    void setLastModified(long time);

    void setRevision(String revision);
}
