package app.shapestyle;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import javax.swing.JButton;

/** Delete removes the chosen theme, while Remove is enabled. */
class ThemeListKeyListener extends KeyAdapter {

	final ShapeStyleDialog owner;
	final JButton removeButton;

	ThemeListKeyListener(ShapeStyleDialog owner, JButton removeButton) {
		this.owner = owner;
		this.removeButton = removeButton;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_DELETE && removeButton.isEnabled()) {
			owner.removeTheme();
		}
	}
}
