/*
 * Login task for ProgressTargetChooser; it stores the credential login result in the array that
 * the chooser reads after its dialog closes.
 */
package teamwork.ui;

import java.awt.Component;

import app.sync2.TeamworkManager;
import app.model8.ModuleChange;
import app.model8.VcsModule;

class ProgressTask extends app.connection.LoginDialog {

	final ModuleChange[] result;

	final ProgressTargetChooser outer;

	ProgressTask(ProgressTargetChooser outer, TeamworkManager ctx, VcsModule layer,
			Component owner, int mode, boolean modal, ModuleChange[] result) {
		super(ctx, layer, owner, mode, modal);
		this.outer = outer;
		this.result = result;
	}

	@Override
	protected void runTask() {
		// Overwrites the shared slot; a null login result makes the chooser return null.
		result[0] = super.loginWithCredentials(true, null, null);
	}

}
