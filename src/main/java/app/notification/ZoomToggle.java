/*
 * Hand-cursor label used as a zoom toggle: the zoomed state shows the zoom-out icon and tooltip,
 * and the unzoomed state shows the zoom-in ones. setZoomed refreshes the look only when the state
 * actually changes, and the constructor applies the starting unzoomed look.
 */
package app.notification;

import java.awt.Cursor;

import javax.swing.JLabel;

import app.altalix.IconLoader;
import app.altalix.Icons;

class ZoomToggle extends JLabel {
	private static final String ZOOM_IN_TEXT="Zoom In";

	private static final String ZOOM_OUT_TEXT="Zoom Out";

	public boolean isZoomed() {
		return zoomed;
	}
	private boolean zoomed=false;

	public ZoomToggle() {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		updateState();
	}
	
	public void setZoomed(boolean on){
		if(on!=zoomed){
			zoomed=on;
			updateState();
		}
	}

	private void updateState() {
		if(zoomed){
			setIcon(IconLoader.getIcon(Icons.ZOOM_OUT));
			setToolTipText(ZOOM_OUT_TEXT);
		}
		else{
			setIcon(IconLoader.getIcon(Icons.ZOOM_IN));
			setToolTipText(ZOOM_IN_TEXT);
		}
	}
}
