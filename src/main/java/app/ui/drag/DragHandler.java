/*
 * Mouse handler that turns a release on a region into a copy drag. It stores the region as the
 * source, asks the canvas for the image region of its bounds, then starts a drag through the
 * panel's transfer handler. The other mouse callbacks and attach do nothing, and clear resets the
 * source to null.
 */
package app.ui.drag;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.TransferHandler;

import app.overlay.Canvas2;
import app.overlay.MouseHandler;
import app.overlay.Region;

public class DragHandler implements MouseHandler {
	
	private Region source = null;

	@Override
	public void mousePressed(Region e, MouseEvent event, DiagramPanel panel) {
		
	}

	@Override
	public void mouseReleased(Region	e, MouseEvent event, DiagramPanel panel) {
		
		// Stored before the drag starts, so DiagramPanel.getSelectedElement returns this region
		// from now on. A null region throws NullPointerException on the next line.
		source = e;
		
		Rectangle r = e.getBounds();
		
		panel.getController().toImageRegion(r.x, r.y, r.width, r.height);
		
		// Uses the transfer handler DiagramPanel installed in setController and offers only the
		// COPY action.
		panel.getTransferHandler().exportAsDrag(panel, event, TransferHandler.COPY);
		
	}

	@Override
	public void mouseDragged(Region e, MouseEvent event, DiagramPanel panel) {
		
	}

	@Override
	public void mouseMoved(Region e, MouseEvent event, DiagramPanel panel) {
		
	}

	@Override
	public void mouseEntered(Region e, MouseEvent event, DiagramPanel panel) {
		
	}

	@Override
	public void mouseExited(Region e, MouseEvent event, DiagramPanel panel) {
		
	}

	@Override
	public void mouseWheelMoved(Region e, MouseEvent event, DiagramPanel panel) {
		
	}

	@Override
	public Region getSource() {
		return source;
	}

	@Override
	public void clear() {
		// Afterwards getSource, and so the panel's selected element, returns null until the next
		// release.
		source = null;
	}

	@Override
	public void attach(Canvas2 panel) {
		
	}

}
