package app.diagram.erd;

import java.awt.Dimension;
import java.awt.Graphics;

import v.erdview.VirtualComponent;

/**
 * Draws single components and gives their preferred sizes; row and rows place a component within
 * its set.
 */
public interface CellRenderer {

    /** Paints the component. */
    void paintCell(Graphics gc, VirtualComponent me, double zoom, int row, int rows);

    /** Paints the component using its alternate view. */
    void paintCellAlt(Graphics gc, VirtualComponent me, double zoom, int row, int rows);

    /** Used to size the components */
    Dimension getPreferredSize(VirtualComponent me);

}
