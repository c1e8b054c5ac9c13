/*
 * Update prompt dialog used when promptUpdate runs with a current display. The pressed button's ID
 * goes into the static UpdatePrompt.answer, which UpdatePrompt's is-methods test.
 */
package app.ui.eclipse;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

class UpdatePromptDialog extends MessageDialog {
	Button yesToAllButton = null;
	final UpdatePromptRunnable runnable;

	UpdatePromptDialog(final UpdatePromptRunnable runnable, Shell shell,
			String title, Image image, String message, int messageImageType,
			String[] dialogButtonLabels, int defaultIndex) {
		super(shell, title, image, message, messageImageType,
				dialogButtonLabels, defaultIndex);
		this.runnable = runnable;
	}

	/**
	 * IDs follow label order: Yes is 0, Yes to all 1, No 2, No to all 3. Closing the window
	 * without a button keeps the preset 2.
	 */
	@Override
	protected void buttonPressed(int buttonID) {
		super.buttonPressed(buttonID);
		UpdatePrompt.answer = buttonID;
	}
}
