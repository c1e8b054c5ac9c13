/*
 * Turns a "color" property change into colorChanged on a ColorListener, reading the colour again
 * from the panel's button rather than from the event.
 */
package app.ui.colorpicker;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class PanelColorListener implements PropertyChangeListener {

	final ColorListener listener;
	final ColorPanel panel;
	PanelColorListener(ColorPanel panel, ColorListener listener) {
		this.panel = panel;
		this.listener=listener;
	}

	public void propertyChange(PropertyChangeEvent evt) { listener.colorChanged(new ColorEvent(panel, panel.chooser.getColor())); }
}
