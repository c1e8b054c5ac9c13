/*
 * Chooser that runs a login task in a modal styled dialog and returns the item of the ModuleChange
 * it produced.
 */
package teamwork.ui;

import java.awt.Component;

import app.sync2.TeamworkManager;
import app.dialog.DialogWindow;
import app.model8.ModuleChange;

class ProgressTargetChooser implements TargetChooser {

	public ItemType choose(final TeamworkManager ctx, Component owner) {
		// Retrieve the credentials for the specified repository item
		final ModuleChange[] result = new ModuleChange[1];
		Component parent = owner;
		app.connection.LoginDialog task = new ProgressTask(this, ctx, ctx.getState(), parent,
				2, true, result);
		DialogWindow dialog = DialogWindow.createStyled(parent, true, 4);
		dialog.setContent(task);
		// Initialized after being placed in the dialog and before the modal wait.
		task.initialize();
		dialog.showModal();
		// The slot is read only after showModal returns.
		return result[0] != null ? result[0].getItem() : null;
	}

}
