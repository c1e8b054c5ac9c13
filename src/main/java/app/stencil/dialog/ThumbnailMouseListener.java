/*
 * Toggles hover highlighting on StencilCells: entering a cell turns its flag on and exiting turns
 * it off, each followed by a repaint; clicks, presses and releases are ignored.
 */
package app.stencil.dialog;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Performs the highlighting for mouse actions on StencilCell cells.
 */
class ThumbnailMouseListener implements MouseListener {
	final StencilGridPanel panel;
	 
	public void mouseClicked(MouseEvent e) { }
	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	
	
	public ThumbnailMouseListener(StencilGridPanel panel) { 
		this.panel = panel;
	}
	
	public void mouseEntered(MouseEvent e) { 
		// The cast means it may be registered only on StencilCell sources.
		StencilCell cell = (StencilCell) e.getSource();
		cell.setHighlighted(true);
		cell.repaint();
	}
	
	public void mouseExited(MouseEvent e) { 
		StencilCell cell = (StencilCell) e.getSource();
		cell.setHighlighted(false);
		cell.repaint();
	}
}
