package app.themed;

import javax.swing.Icon;
import javax.swing.JToggleButton;

/**
 * Toolbar toggle button drawn by the current look and feel, where the flat buttons draw themselves.
 */
public class ThemedToggleButton extends JToggleButton {

	public ThemedToggleButton(Icon icon) {
		super(icon);
		setRolloverEnabled(true);
	}
}
