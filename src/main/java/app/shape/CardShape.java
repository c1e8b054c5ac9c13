package app.shape;

import java.beans.PropertyChangeListener;

import app.diagram.ConnectorTarget;
import app.diagram.DiagramElement;

/**
 * The shape of a card on a card diagram: its bounds and, for each row of the card's table, the
 * row's saved state (RowState: name, shown, height). Its listeners hear each change that
 * fireChanged announces.
 */
public interface CardShape extends DiagramElement {

    void addListener(PropertyChangeListener listener);

    /** Tells the listeners that the bounds or the rows changed. */
    void fireChanged();

    /** Takes the card off its diagram; the target is the view it was removed from, or null. */
    void removeFrom(ConnectorTarget target);

    int getShapeX();

    int getShapeY();

    int getShapeWidth();

    int getShapeHeight();

    void setShapeBounds(int x, int y, int width, int height);

    int getRowCount();

    RowState getRow(int index);

    RowState[] getRows();

    void addRow(RowState row);

    void removeRow(RowState row);
}
