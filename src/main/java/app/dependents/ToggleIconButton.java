package app.dependents;

import java.awt.event.ItemListener;

import javax.swing.JToggleButton;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A flat toggle button of the status bar that shows only its icon.
 */
public class ToggleIconButton extends JToggleButton {

	public ToggleIconButton(ResizableIcon icon) {
		super(icon);
		setFocusable(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}

	/** The listener hears each change of the selected state. */
	public void addSelectionListener(ItemListener listener) {
		addItemListener(listener);
	}
}
