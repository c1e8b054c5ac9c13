package app.viewpoint;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * An <code>ItemListener</code> implemented to filter a
 * <code>ViewpointFilterPanel</code>'s lists when a new selection is
 * made in the aspect combobox.
 */
class AspectFilterListener implements ItemListener {
	final ViewpointFilterPanel panel;
	
	AspectFilterListener(ViewpointFilterPanel panel) {
		this.panel = panel;
	}

	/*
	 * @see java.awt.event.ItemListener#itemStateChanged(
	 *          java.awt.event.ItemEvent)
	 */
	public void itemStateChanged(ItemEvent e) {
		this.panel.applyFilter();
	}
}
