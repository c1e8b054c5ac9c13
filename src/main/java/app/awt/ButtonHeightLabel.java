package app.awt;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * A label as high as the button its row holds, so the label and the button line up.
 */
class ButtonHeightLabel extends JLabel {

	final TaskPoolEditor owner;
	final JButton button;

	ButtonHeightLabel(TaskPoolEditor owner, String text, JButton button) {
		super(text);
		this.owner = owner;
		this.button = button;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(super.getPreferredSize().width, button.getPreferredSize().height);
	}
}
