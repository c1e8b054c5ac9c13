/*
 * Twin of UpdatePromptDialog for the path of UpdatePrompt.promptUpdate that runs with no current
 * display, reached through UpdatePromptRunnableCopy under syncExec. It writes the pressed button's
 * ID into the same static answer.
 */
package app.ui.eclipse;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

class UpdatePromptCopyDialog extends MessageDialog {
	Button yesToAllButton = null;
	final UpdatePromptRunnableCopy runnable;

	UpdatePromptCopyDialog(final UpdatePromptRunnableCopy runnable, Shell shell,
			String title, Image image, String message, int messageImageType,
			String[] dialogButtonLabels, int defaultIndex) {
		super(shell, title, image, message, messageImageType,
				dialogButtonLabels, defaultIndex);
		this.runnable = runnable;
	}

	/**
	 * The answer is stored while open() is still blocked in the event loop, so it is set before
	 * syncExec returns to the waiting caller.
	 */
	@Override
	protected void buttonPressed(int buttonID) {
		super.buttonPressed(buttonID);
		UpdatePrompt.answer = buttonID;
	}
}
