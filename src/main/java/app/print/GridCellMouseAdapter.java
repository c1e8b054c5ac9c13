/*
 * Routes mouse events from one grid cell to its popup. Hovering highlights the rectangle up to the
 * cell, and pressing closes the popup and reports a one-based size.
 */
package app.print;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GridCellMouseAdapter
  extends MouseAdapter
{
  final GridCell cell;
  
  GridCellMouseAdapter(GridCell cell)
  {
    this.cell = cell;
  }
  
  public void mousePressed(MouseEvent e)
  {
    this.cell.grid.setVisible(false);
    
    this.cell.grid.listener.onSizeSelected(this.cell.row + 1, this.cell.column + 1);
  }
  
  public void mouseEntered(MouseEvent e)
  {
    this.cell.grid.highlightSelection(this.cell.row, this.cell.column);
  }
  
  public void mouseExited(MouseEvent e)
  {
    this.cell.grid.highlightSelection(this.cell.row, this.cell.column);
  }
}
