package app.shapestyle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Renames the chosen theme. */
class RenameThemeListener implements ActionListener {

	final ShapeStyleDialog owner;

	RenameThemeListener(ShapeStyleDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent event) {
		owner.renameTheme();
	}
}
