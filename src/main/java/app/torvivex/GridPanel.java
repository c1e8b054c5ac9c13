/*
 * Places a maxRows by maxColumns array of GridCell labels at absolute positions and highlights a
 * top-left block to show a chosen size. rebuildCells must run whenever the chooser's grid capacity
 * changes. It records the cell size in the owner, which the mouse handler and size fields use to
 * convert between pixels and counts. How much of the grid the popup reveals depends on the
 * preferred size, not on the number of cells.
 */
package app.torvivex;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * The primary component representing a cell grid.
 */
public class GridPanel extends JComponent
{
    /**
     * Indexed [row][col] and replaced on each rebuild.
     */
    private GridCell
    cells[][];
    final GridChooser
    owner;
//----------------------------------------------------------------------------------------------------------
public GridPanel(GridChooser owner)
{
    super();
    this.owner = owner;
    // With a null layout, the children keep the bounds set in rebuildCells.
    setLayout(null);
    // rebuildCells must come first, because updateSize reads owner.cellSize, which rebuildCells
    // sets.
    rebuildCells();
    updateSize();
}
//----------------------------------------------------------------------------------------------------------
/** Rebuilds the cells generating new icons. */
public void rebuildCells()
{
    // The old labels are removed before new ones are created, or they would stay as children.
    removeAll();
    cells = new GridCell[owner.maxRows][owner.maxColumns];
    Dimension d;
    for( int row = 0; row < owner.maxRows; row++ )
    {
        for( int col = 0; col < owner.maxColumns; col++ )
        {
            cells[row][col] = new GridCell(owner,owner.cellIcon);
            add(cells[row][col]);
            d = cells[row][col].getPreferredSize();
            // For example, the cell at row 2, column 3 with a 26x26 preferred size sits at x=78,
            // y=52.
            cells[row][col].setBounds(d.width * col,d.height * row,d.width,d.height);
        }
    }
    // All cells share one icon and border, so the first cell's size stands for every cell. This
    // needs at least one row and one column.
    owner.cellSize = new Dimension(cells[0][0].getPreferredSize());
}
//----------------------------------------------------------------------------------------------------------
/** Highlights all rows and columns up to the specified row and column value. */
public void highlightCells( int row, int col, final boolean resetSize )
{
    // Everything is cleared first so that a smaller selection drops earlier highlights.
    clearHighlight();
    // Counts larger than the grid highlight only the cells that exist.
    if( col > owner.maxColumns )
        col = owner.maxColumns;
    if( row > owner.maxRows )
        row = owner.maxRows;
    for( int c, r = 0; r < row; r++ )
        for( c = 0; c < col; c++ )
            cells[r][c].setHighlighted(true);
    Dimension
    dim = getPreferredSize();
    // With resetSize false, the preferred size can only grow. With true, it starts from zero and
    // fits this selection.
    if( resetSize )
        dim = new Dimension(0,0);
    // One extra row and column, capped at the grid, leave room to hover further. For example, 3
    // rows by 4 columns with 20-pixel cells gives 100x80 if the grid has at least 5 columns and 4
    // rows.
    int
    width = Math.min(col + 1, owner.maxColumns) * owner.cellSize.width,
    height = Math.min(row + 1,owner.maxRows) * owner.cellSize.height;
    dim = new Dimension(Math.max(dim.width,width),Math.max(dim.height,height));
    setPreferredSize(dim);
    owner.grid.repaint();
}
//----------------------------------------------------------------------------------------------------------
public void updateSize()
{
    // Shrinks back to the minimum displayable block of minColumns by minRows cells, as after a
    // commit.
    clearHighlight();
    setPreferredSize(new Dimension(owner.minColumns * owner.cellSize.width,owner.minRows * owner.cellSize.height));
}
//----------------------------------------------------------------------------------------------------------
//	clearHighlight																	[public]
//----------------------------------------------------------------------------------------------------------
/** Resets all cell labels to their unhighlightled state, clearing their background color. */
public void clearHighlight()
{
    for( int r = 0; r < cells.length; r++ )
        for( int c = 0; c < cells[r].length; c++ )
            cells[r][c].setHighlighted(false);
}
//==========================================================================================================
} // end of GridPanel
