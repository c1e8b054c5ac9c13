package app.skin;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Toolbar button drawn by the current look and feel, where the flat buttons draw themselves.
 */
public class ThemedButton extends JButton {

	public ThemedButton() {
		super();
		setRolloverEnabled(true);
	}

	public ThemedButton(Icon icon) {
		super(icon);
		setRolloverEnabled(true);
	}
}
