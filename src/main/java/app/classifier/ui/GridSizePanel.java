/*
 * Paints a grid of transparent GridCell squares one row and one column larger than the selected
 * block, which is filled in the list selection colour. setGridSize updates the selection, the cell
 * count and the preferred size together. It starts at two rows by three columns with nothing
 * selected.
 */
package app.classifier.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.UIManager;

class GridSizePanel extends JPanel {
    private int rows = 2;
    private int columns = 3;
    private int selectedRows = 0;
    private int selectedColumns = 0;
    private Color highlightColor;
    final TableSizePopup owner;

    public GridSizePanel(TableSizePopup tableSizePopup) {
        highlightColor = UIManager.getColor("List.selectionBackground");
        owner = tableSizePopup;
        setBackground(Color.WHITE);
        updateCells();
    }

    /**
     * Adds or removes cells until their count equals rows times columns; all cells are alike, so
     * which ones go does not matter. Example: 6 cells and a 4 by 3 grid add 6 more.
     */
    private void updateCells() {
        setLayout(new GridLayout(rows, columns));
        int totalCells = rows * columns;
        int cellCount = getComponentCount();
        int diff = totalCells - cellCount;
        if(diff > 0) {
            for(int i = 0; i < diff; i++) {
                add(new GridCell());
            }
        } else {
            diff *= -1;
            for(int i = 0; i < diff; i++) {
                remove(0);
            }
        }
    }

    @Override
    protected void paintChildren(Graphics graphics) {
        // The highlight is filled before the children so it shows through the transparent cells;
        // the two closing lines draw the right and bottom edges the cells leave out.
        Dimension defaultCellSize = TableSizePopup.getDefaultCellSize();
        int highlightWidth = selectedColumns * defaultCellSize.width;
        int highlightHeight = selectedRows * defaultCellSize.height;
        graphics.setColor(highlightColor);
        graphics.fillRect(0, 0, highlightWidth, highlightHeight);
        graphics.setColor(Color.BLACK);
        super.paintChildren(graphics);
        graphics.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight());
        graphics.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1);
    }

    /**
     * Takes columns first, then rows: setGridSize(3, 2) selects 3 columns by 2 rows and lays out 4
     * columns by 3 rows, 12 cells in all.
     */
    public void setGridSize(int i, int j) {
        columns = i + 1;
        rows = j + 1;
        selectedColumns = i;
        selectedRows = j;
        updateCells();
        Dimension defaultCellSize = TableSizePopup.getDefaultCellSize();
        int componentWidth = columns * defaultCellSize.width;
        int componentHeight = rows * defaultCellSize.height;
        setPreferredSize(new Dimension(componentWidth, componentHeight));
        setSize(getPreferredSize());
    }

    public int getSelectedColumns() {
        return selectedColumns;
    }

    public int getSelectedRows() {
        return selectedRows;
    }
}
