/*
 * JButton that paints no border and reports "ButtonUI", so it takes whatever delegate is
 * registered under that key.
 */
package v.ui2;

import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class StyledButton extends JButton {
	private static final long serialVersionUID = -7252794214723095349L;

	public StyledButton() {
		super();
	}

	public StyledButton(Action a) {
		super(a);
	}

	public StyledButton(Icon icon) {
		super(icon);
	}

	public StyledButton(String text, Icon icon) {
		super(text, icon);
	}

	public StyledButton(String text) {
		super(text);
	}

	@Override
	public String getUIClassID() {
		return "ButtonUI";
	}

	/**
	 * Left empty, so no border is drawn; a border that is set still supplies insets for layout.
	 */
	@Override
	protected void paintBorder(Graphics g) {
		// no border
	}

}
