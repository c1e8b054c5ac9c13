/*
 * Copies each slider value to the preview's scale and repaints it; for example, 50 draws the
 * diagram at factor 5.
 */
package app.zoom2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ZoomSliderListener implements ChangeListener {
	final ZoomPanel panel;

	ZoomSliderListener(ZoomPanel zoompanel) {
		super();
		panel = zoompanel;
	}

	public void stateChanged(ChangeEvent e) {
		int zoom = panel.zoomSlider.getValue();
		panel.preview.setScale(zoom);
		panel.preview.repaint();
	}
}
