package app.dependents;

import javax.swing.JPanel;

/**
 * Base of the speech-bubble panels: a see-through panel, so that a subclass paints its own outline
 * and the parent shows around it.
 */
public class BubbleBase extends JPanel {
	private static final long serialVersionUID = 1L;

	public BubbleBase() {
		setOpaque(false);
	}
}
