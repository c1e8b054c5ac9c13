/*
 * Paints one thumbnail of a ShapeIcon inside a StencilGridPanel cell, with the icon's name as its
 * tooltip, and overlays a blue highlight while its highlighted flag is set by
 * ThumbnailMouseListener.
 */
package app.stencil.dialog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

import javax.swing.JComponent;

import app.category.ShapeIcon;

/**
 * This component holds a small bounded image of a ShapeIcon.
 * It is highlighted while the mouse is over it.
 */
class StencilCell extends JComponent	{
	// Attributes
	private ShapeIcon shape = null;	
	private boolean highlighted = false;
	final StencilGridPanel owner;
	
	
	public StencilCell(StencilGridPanel owner, ShapeIcon shape, ThumbnailMouseListener mouseListener) {
		super();
		this.owner = owner;
		
		this.shape = shape;
		
		super.setToolTipText(this.shape.getName());
		super.addMouseListener(mouseListener);
	}
	
	
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		
		// Centres the image horizontally and aligns it to the top: (60 - 50) / 2 gives an x offset
		// of 5.
		g2.drawImage(shape.getIcon(), null, (StencilGridPanel.CELL_SIZE.width - StencilGridPanel.IMAGE_SIZE.width)/2, 0);
		
		if (highlighted) {
			// Paint and stroke are saved and restored so the Graphics is handed back in the state
			// it arrived in.
			Paint previousPainter = g2.getPaint();
			Stroke previousStroke = g2.getStroke();
			g2.setPaint(new Color(0, 0, 255, 32));
			g2.fillRect(0, 0, StencilGridPanel.CELL_SIZE.width, StencilGridPanel.CELL_SIZE.height);
			g2.setPaint(new Color(0, 0, 255));
			BasicStroke singleStroke = new BasicStroke(1.0f);
			g2.setStroke(singleStroke);
			// The outline is inset by twice the 1-pixel stroke, giving a 58x58 rectangle inside
			// the 60x60 cell.
			g2.drawRect(0, 0, (int) (StencilGridPanel.CELL_SIZE.width - 2*singleStroke.getLineWidth()), (int) (StencilGridPanel.CELL_SIZE.height - 2*singleStroke.getLineWidth()));
			g2.setPaint(previousPainter);
			g2.setStroke(previousStroke);
		}
	}
	
	public void setHighlighted(boolean b) {
		highlighted = b;
	}
}
