package app.dependents;

import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * The flat button of the status bar that leaves the full screen layout; it shows only its icon.
 */
public class FullScreenIconButton extends JButton {

	public FullScreenIconButton(ResizableIcon icon) {
		super(icon);
		setFocusable(false);
		setBorderPainted(false);
		setContentAreaFilled(false);
	}

	/** The listener hears each click. */
	public void addClickListener(ActionListener listener) {
		addActionListener(listener);
	}
}
