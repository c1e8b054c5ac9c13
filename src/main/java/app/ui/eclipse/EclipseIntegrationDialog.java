/*
 * Integration prompt dialog that records the pressed button in the static
 * EclipseIntegration.answer, which isYes, isNo and isRemindLater then read.
 */
package app.ui.eclipse;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;

class EclipseIntegrationDialog extends MessageDialog {
	Button button = null;
	final EclipseIntegrationPromptRunnable runnable;

	EclipseIntegrationDialog(final EclipseIntegrationPromptRunnable runnable, Shell shell,
			String title, Image image, String message, int messageImageType,
			String[] dialogButtonLabels, int defaultIndex) {
		super(shell, title, image, message, messageImageType,
				dialogButtonLabels, defaultIndex);
		this.runnable = runnable;
	}

	/**
	 * A MessageDialog button ID is the label's index, so Yes, No and Remind me later store 0, 1
	 * and 2.
	 */
	@Override
	protected void buttonPressed(int buttonID) {
		super.buttonPressed(buttonID);
		EclipseIntegration.answer = buttonID;
	}
}
