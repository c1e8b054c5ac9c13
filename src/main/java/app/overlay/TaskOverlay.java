package app.overlay;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The strip that lies over the top right corner of the main window's ribbon, beside its task
 * tabs; it holds the components put on it and is hidden until it is shown.
 */
public class TaskOverlay extends JPanel {

	public TaskOverlay() {
		super(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		setOpaque(false);
	}
}
