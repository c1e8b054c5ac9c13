package app.diagram;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import app.shape.RowState;
import v.cju.CRCCardShape;

/**
 * A CRC card of the in-memory diagram model (shape type "CRCCard"): its bounds are the shape's,
 * and it keeps the saved state of each row of the card's table.
 */
public class MemoryCrcCardShape extends MemoryShape implements CRCCardShape {

    /** The shape type of a CRC card. */
    public static final String TYPE = "CRCCard";

    private final List<RowState> rows = new ArrayList<RowState>();

    public MemoryCrcCardShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    public void addListener(PropertyChangeListener listener) {
        addPropertyChangeListener(listener);
    }

    public void fireChanged() {
        fireChanged("rows");
    }

    /** Takes it off its diagram; the target it was shown in is not needed for that. */
    public void removeFrom(ConnectorTarget target) {
        setRemoved(true);
    }

    public int getShapeX() {
        return getX();
    }

    public int getShapeY() {
        return getY();
    }

    public int getShapeWidth() {
        return getWidth();
    }

    public int getShapeHeight() {
        return getHeight();
    }

    public void setShapeBounds(int x, int y, int width, int height) {
        setBounds(x, y, width, height);
    }

    public int getRowCount() {
        return rows.size();
    }

    public RowState getRow(int index) {
        return rows.get(index);
    }

    public RowState[] getRows() {
        return rows.toArray(new RowState[rows.size()]);
    }

    public void addRow(RowState row) {
        rows.add(row);
    }

    public void removeRow(RowState row) {
        rows.remove(row);
    }
}
