/*
 * Mouse listener that selects the model item on a left-button double click of an enabled toggle
 * button.
 */
package app.diagram11;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;

import ui.model.Item;

class DoubleClickListener extends MouseAdapter {
	
	private final JCommandToggleButton	button;
	private final Item	model;

	public DoubleClickListener(JCommandToggleButton button, Item model) {
		this.button = button;
		this.model = model;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		// The click count must be exactly 2, so a triple click does not select again.
		if (button.isEnabled() && SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2)
			model.onSelected();
	}
}
