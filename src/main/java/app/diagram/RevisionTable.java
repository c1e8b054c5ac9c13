package app.diagram;

import java.awt.Point;
import java.awt.Rectangle;

import app.generated.MarkListener;
import generated.MarkInfo;

/**
 * The revision count of a diagram (Diagram2.getRevisionTable), raised when a layout changes it wholesale;
 * the same view carries the marks and highlights that discussions lay over the diagram.
 */
public interface RevisionTable {

    void incrementRevision();

    /** Adds a mark labelled text; a null point puts it at the view's selection. */
    ZoomableElement addMark(String text, boolean selected, Point point);

    void removeMark(ZoomableElement mark);

    void clearMarks();

    /** While on, each click on the view places a mark and tells listener. */
    void setMarkingEnabled(boolean enabled, MarkListener listener);

    void showMarks(MarkInfo[] marks);

    void clearHighlights();

    void setItems(MarkInfo[] items);

    void clearItems();

    void setBounds(Rectangle bounds);

    Rectangle getBounds();

    Rectangle getDiagramBounds();

    Rectangle getSelectionBounds();

    void clearSelection();

    void cancelEditing();

    void setActive(boolean active);

    void setSelectable(boolean selectable);
}
