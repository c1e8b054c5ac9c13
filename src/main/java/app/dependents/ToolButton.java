package app.dependents;

import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A flat tool bar button showing an icon, outlined while the mouse is over it, that takes no
 * focus.
 */
public class ToolButton extends JButton {

	public ToolButton(Icon icon) {
		super(icon);
		setFocusable(false);
		setRolloverEnabled(true);
		setContentAreaFilled(false);
		setMargin(new Insets(1, 1, 1, 1));
		getModel().addChangeListener(new RolloverBorderListener(this));
		setBorderPainted(false);
	}
}
