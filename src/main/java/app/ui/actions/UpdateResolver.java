/*
 * Runs the update on its own thread. If a pending-update file under the install dir names an
 * existing installer jar, the updater runs from that jar; otherwise it runs its default update. In
 * both cases the launcher's finished state goes to setFinished, which also closes the progress
 * dialog.
 */
package app.ui.actions;

import java.io.File;

import app.updater.UpdateLauncher;

class UpdateResolver implements Runnable {
	final UpdateProgressDialog result;
	final UpdatePrompt prompt;
	UpdateResolver(final UpdatePrompt prompt, final UpdateProgressDialog result) {
		this.prompt = prompt;
		this.result = result;
	}
	public void run() {
		final File tmpFile = new File(prompt.installDir, AutoUpdate.TEMP_FILE_PATH);
		if (tmpFile.exists()) {
			// readPendingUpdate may delete a stale file here, and the code then falls through to
			// runUpdate.
			final PendingUpdate pendingUpdate = PendingUpdateHelper.readPendingUpdate(tmpFile);

			if (pendingUpdate.installerJar != null && pendingUpdate.installerJar.exists()) {
				final UpdateLauncher launcher = prompt.updater.runUpdateFrom(pendingUpdate.installerJar);
				result.setFinished(launcher.isFinished());
				return;
			}
		}

		final UpdateLauncher launcher = prompt.updater.runUpdate();
		result.setFinished(launcher.isFinished());
	}
}
