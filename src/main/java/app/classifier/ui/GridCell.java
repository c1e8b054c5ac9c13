/*
 * A transparent grid square at TableSizePopup's default cell size; transparency lets the panel's
 * highlight show through.
 */
package app.classifier.ui;

import java.awt.Graphics;

import javax.swing.JPanel;

class GridCell extends JPanel {
    public GridCell() {
        setOpaque(false);
        setPreferredSize(TableSizePopup.getDefaultCellSize());
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // Full-size drawRect overshoots by one pixel, leaving only the top and left lines;
        // GridSizePanel draws the outer right and bottom edges.
        graphics.drawRect(0, 0, getWidth(), getHeight());
    }
}
