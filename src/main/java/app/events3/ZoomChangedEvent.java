/*
 * Direct command routed under ZOOM_CHANGED carrying both a whole-number zoom level and a
 * fractional zoom factor, each set separately and zero until set; its send and acknowledgement
 * hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class ZoomChangedEvent extends DirectCommand {
	
	private int zoomLevel;
	private double zoomFactor;
	
	public void setZoomLevel(int level) {
		zoomLevel = level;
	}
	
	public int getZoomLevel() {
		return zoomLevel;
	}
	
	public void setZoomFactor(double _zoomFactor) {
		zoomFactor = _zoomFactor;
	} 
	
	public double getZoomFactor() {
		return zoomFactor;
	}

	public String getProcessorKey() {
		return "ZOOM_CHANGED";
	}

	public void onSent() {
		// does nothing
	}

	public void onAcknowledged() {
		// does nothing
	}
	
}
