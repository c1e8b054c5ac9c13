/*
 * Turns the pointer position over the chooser's grid into row and column counts. Each move
 * highlights the top-left block up to the pointer, shows the counts in the size fields and resizes
 * the popup. Releasing the mouse commits the last hovered counts. Those counts are kept in column
 * and row between events, so a release before any move commits the minimums read at construction.
 */
package app.torvivex;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Listens for mouse events within the <code>owner</code>'s {@link GridChooser#grid};
 * hover events update the grid highlight and the <code>owner</code>'s {@link SizeFieldsPanel},
 * committing the selection when the mouse is released.
 */
public class GridMouseHandler implements MouseListener, MouseMotionListener
{
    final GridChooser
    owner;
    int
    column, row;
//----------------------------------------------------------------------------------------------------------
    protected GridMouseHandler(GridChooser gc)
{
    owner = gc;
    column = owner.minCol;
    row = owner.minRow;
}
//----------------------------------------------------------------------------------------------------------
    public void mousePressed(MouseEvent e)
    {
        // nothing;
    }
//----------------------------------------------------------------------------------------------------------
    public void mouseReleased( final MouseEvent e )
{
    owner.commitSelection(row,column);
}
//----------------------------------------------------------------------------------------------------------
    public
    void mouseMoved(MouseEvent e)
    {
        updateHover(e.getPoint().x,e.getPoint().y);
        // The popup is resized after highlighting, because highlightCells can grow the grid's
        // preferred size one cell past the pointer.
        owner.updatePopupSize();
    }
//----------------------------------------------------------------------------------------------------------
    public
    void mouseDragged(MouseEvent e)
    {
        //nothing
    }
//----------------------------------------------------------------------------------------------------------
    public void mouseEntered(MouseEvent e)
    {
        // nothing
    }
//----------------------------------------------------------------------------------------------------------
    public void mouseExited(MouseEvent e)
    {
        // nothing
    }
//----------------------------------------------------------------------------------------------------------
    public void mouseClicked(MouseEvent e)
    {
        // nothing
    }
//----------------------------------------------------------------------------------------------------------
//	updateHover																		[private]
//----------------------------------------------------------------------------------------------------------
/**	Highlights the cells up to the hovered location and records it as the pending selection. */
private void updateHover( int x, int y )
{
    // check for negative locations
    if( x < 0 )
        x = 1;
    if( y < 0 )
        y = 1;
    // Ceiling division turns pixels into a 1-based count. With 20-pixel cells, y=45 gives 45/20=2
    // with a remainder, so 3 rows, while y=40 gives exactly 2.
    int
    r = (y / owner.cellSize.height),
    c = (x / owner.cellSize.width);
    if( y % owner.cellSize.height != 0 )
        r++;
    if( x % owner.cellSize.width != 0 )
        c++;
    // A pointer on the top or left edge yields 0, which is raised here to the minimum.
    if( c < owner.minCol )
        c = owner.minCol;
    if( r < owner.minRow )
        r = owner.minRow;
    // NO_LIMIT (-1) skips the upper clamp. The grid still caps highlighting at maxRows and
    // maxColumns.
    if( owner.maxCol != GridChooser.NO_LIMIT && c > owner.maxCol )
        c = owner.maxCol;
    if( owner.maxRow != GridChooser.NO_LIMIT && r > owner.maxRow )
        r = owner.maxRow;
    // Passing false lets the preferred size only grow while hovering, so the popup does not shrink
    // under the pointer.
    owner.grid.highlightCells(r,c,false);
    owner.sizeFields.setValues(r,c);
    // The counts are stored after clamping, so mouseReleased commits exactly what the fields
    // display.
    column = c;
    row = r;
}
//==========================================================================================================
} // end of GridMouseHandler
