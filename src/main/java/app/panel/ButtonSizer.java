package app.panel;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Keeps the buttons registered with it at one width, so a row of buttons lines up; a button whose
 * text needs more keeps its own width.
 */
public class ButtonSizer {

	private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

	public void registerButton(AbstractButton button) {
		buttons.add(button);
	}

	public void setButtonWidth(int width) {
		for (AbstractButton button : buttons) {
			button.setPreferredSize(null);
			Dimension size = button.getPreferredSize();
			size.width = Math.max(size.width, width);
			button.setPreferredSize(size);
			button.setMinimumSize(size);
		}
	}
}
