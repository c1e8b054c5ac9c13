package app.ui.colorpicker;

import java.util.EventListener;

/**
 * This is the listener interface that gets notified when a color is picked by the ColorButton or ColorPanel
 */
public interface ColorListener extends EventListener {
	/**
	 * ColorButton and ColorPanel only ever call colorChanged.
	 */
	void colorSelected(ColorEvent e);
	void colorChanged(ColorEvent e);
}
