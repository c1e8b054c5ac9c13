/*
 * Paints a border whose four side thicknesses come from the attached cell's rendered values,
 * drawing each side as stacked one-pixel lines in its own cell color. getBorderInsets and
 * paintBorder read the same four values, so the space Swing reserves follows what is painted.
 * Until setCell is called, the insets are one pixel left and right and nothing is painted.
 */
package app.gridui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

import app.graphics.GraphicsRestorer;
import app.layout7.Cell2;

public class CellBorder implements Border
{
	// using the cell, adjust insets, paint borders with color
	private Cell2 cell;
	
  public void setCell(Cell2 cell)
	{ this.cell = cell; }
	public Insets getBorderInsets(Component c)
	{
	// The cell values map to sides as top = rendered width, left = rendered Y + 1, bottom =
	// rendered X and right = rendered height + 1.
	if (cell == null)	// default
		return new Insets(0, 1, 0, 1);
	else return new Insets(cell.getRenderedWidth(), cell.getRenderedY()+1, cell.getRenderedX(), cell.getRenderedHeight()+1);
	}

  public boolean isBorderOpaque()
	{ return true; }

  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
	if (cell != null)
	 {
	 GraphicsRestorer gf = new GraphicsRestorer(g);

    int compWidth = c.getWidth();
	 int compHeight = c.getHeight();

	 // Each loop draws one line per unit of thickness, from the innermost line out to the
	 // component edge, so a thickness of 0 draws nothing on that side.
	 g.setColor( cell.getBackgroundColor() );
    // top
    for (int ii=cell.getRenderedWidth()-1;ii>=0;ii--)
		g.drawLine( 0, 0+ii, compWidth, 0+ii);

    g.setColor( cell.getForegroundColor() );
    // bottom
    for (int ii=cell.getRenderedX()-1;ii>=0;ii--)
		g.fillRect( 0, compHeight-1-ii, compWidth, compHeight-1-ii);

    g.setColor( cell.getBorderColor() );
    // right
    for (int ii=cell.getRenderedHeight()-1;ii>=0;ii--)
		g.drawLine( compWidth-1-ii, 0, compWidth-1-ii, compHeight );

    g.setColor(cell.getAccentColor() );
    // left
    for (int ii=cell.getRenderedY()-1;ii>=0;ii--)
		g.drawLine( 0+ii, 0, 0+ii, compHeight );

	 gf.restore();
	 }
	}
}
