/*
 * Token attached to the notification that AutoUpdate.runUpdateLoop posts when a new build has been
 * downloaded. Its execute builds an UpdateRequest from the installation's launcher and installer
 * jar and hands it to UpdatePrompt. When the prompt returns true, the status area switches to the
 * restart-required text and that text is posted again.
 */
package app.ui.actions;

import java.io.File;

import javax.swing.JTextArea;

import app.events2.EventDispatcher;
import app.events2.LifetimeKind;
import app.events2.Token;
import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.updater.UpdateRequest;

final class UpdateInstallTask implements Token {
	final File installDir;
	final String productId;
	final UpdateState updateState;
	final DialogHost dialogHost;
	final JTextArea statusArea;

	UpdateInstallTask(File file, String string, UpdateState updateState, DialogHost dialogHost, JTextArea jTextArea) {
		installDir = file;
		productId = string;
		this.updateState = updateState;
		this.dialogHost = dialogHost;
		statusArea = jTextArea;
	}

	public void execute() {
		File file = AutoUpdate.findLauncher(installDir);
		File installerJar = new File(installDir.getAbsolutePath() + File.separator + "lib" + File.separator + "platforminstaller.jar");
		UpdateRequest updateRequest = new UpdateRequest(productId, installDir, file, installerJar,dialogHost.isReady(), true);
		UpdatePrompt updatePrompt = new UpdatePrompt(productId, installDir, updateState, dialogHost,updateRequest);
		if (updatePrompt.promptUpdate()) {
			statusArea.setText(LanguageManager.getInstance().formatOne(
					"A newer build of {0} has been downloaded. Restart {0} is required.", ProductEnvironment.getProductShortName()));
			// No token is passed, so this second notification only carries the restart text and
			// has no action.
			EventDispatcher.begin().notifyAction(LifetimeKind.PERMANENT, null, statusArea.getText(), true);
		}
	}
}
