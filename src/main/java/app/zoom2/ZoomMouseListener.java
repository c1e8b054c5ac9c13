package app.zoom2;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import app.document.Document2;
import geometry.Point2;

/**
 * Centres the magnified preview on the diagram point under the mouse while it moves over a diagram.
 */
class ZoomMouseListener extends MouseAdapter {

	private final ZoomPanel panel;

	ZoomMouseListener(ZoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		follow(e);
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		follow(e);
	}

	private void follow(MouseEvent e) {
		Point2 p = ((Document2) e.getComponent()).toModel(e.getX(), e.getY());
		panel.preview.setCenter(new Point((int) Math.round(p.getX()), (int) Math.round(p.getY())));
		panel.preview.repaint();
	}
}
