package app.shapestyle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JButton;

/** A double click on a theme renames it, while Rename is enabled. */
class ThemeListMouseListener extends MouseAdapter {

	final ShapeStyleDialog owner;
	final JButton renameButton;

	ThemeListMouseListener(ShapeStyleDialog owner, JButton renameButton) {
		this.owner = owner;
		this.renameButton = renameButton;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.getClickCount() == 2 && renameButton.isEnabled()) {
			owner.renameTheme();
		}
	}
}
