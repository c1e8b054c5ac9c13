/*
 * One clickable cell in the size popup's 2×6 grid, which remembers its zero-based row and column.
 * When flagged it paints a highlight fill, and it always centres the shared cell icon. Its mouse
 * events go to a GridCellMouseAdapter, which reports back to the owning popup.
 */
package app.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

class GridCell
  extends JComponent
{
  final int row;
  final int column;
  private boolean highlighted = false;
  final GridSizePopup grid;
  
  public GridCell(GridSizePopup grid, int row, int column)
  {
    super();
    this.grid = grid;
    this.row = row;
    this.column = column;
    
    // Eight pixels beyond the icon size leave space around the icon inside the one-pixel line
    // border.
    int padding = 8;
    setPreferredSize(new Dimension(GridSizePopup.CELL_ICON.getIconWidth() + padding, GridSizePopup.CELL_ICON.getIconHeight() + padding));
    
    setBorder(BorderFactory.createLineBorder(Color.BLACK));
    
    addMouseHandler();
  }
  
  private void addMouseHandler()
  {
    addMouseListener(new GridCellMouseAdapter(this));
  }
  
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    // The flag is set by the popup's highlightSelection, which repaints afterwards.
    if (isHighlighted())
    {
      g.setColor(GridSizePopup.HIGHLIGHT_COLOR);
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    GridSizePopup.CELL_ICON.paintIcon(this, g, (getWidth() - GridSizePopup.CELL_ICON.getIconWidth()) / 2, (getHeight() - GridSizePopup.CELL_ICON.getIconHeight()) / 2);
  }
  
  public int getColumn()
  {
    return this.column;
  }
  
  public int getRow()
  {
    return this.row;
  }
  
  public boolean isHighlighted()
  {
    return this.highlighted;
  }
  
  public void setHighlighted(boolean h)
  {
    this.highlighted = h;
  }
}
