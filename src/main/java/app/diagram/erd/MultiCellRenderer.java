package app.diagram.erd;

import java.awt.Dimension;
import java.awt.Graphics;

import v.erdview.VirtualComponent;

/** Draw a set of components as a unit */
public interface MultiCellRenderer extends CellRenderer {

    /** Paints the component at the given row of the set.
        @param components The containing set of components.
        @param row the position of the component to draw.
     */
    void paintCells(Graphics gc, VirtualComponent[] components, double zoom,
                    int row, int rows);

    /** Paints the component at the given row of the set using its
        alternate view.
     */
    void paintCellsAlt(Graphics gc, VirtualComponent[] components, double zoom,
                       int row, int rows);

    /** Returns the preferred size of the component at the given row of
        the set. */
    Dimension getPreferredSpan(VirtualComponent[] components,
                              int row, int rows);

}
