package app.dialogs;

import java.awt.Component;

import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.format.panel.RememberChoicePanel;

/**
 * A question with a box to remember the answer and not ask again; the subclass decides what
 * confirming and cancelling do.
 */
public abstract class RememberChoiceDialog extends BaseDialog {

	private String checkText;
	private boolean projectScope;
	private RememberChoicePanel panel;

	/**
	 * @param checkText the text of the remember box
	 * @param projectScope whether the remembered answer is kept in the project's options rather
	 *            than the application's
	 */
	protected RememberChoiceDialog(String title, String message, String checkText, boolean projectScope,
			DialogButton[] buttons) {
		super(title, message, buttons, new Object[] {checkText, Boolean.valueOf(projectScope)});
	}

	protected void setArguments(Object[] arguments) {
		checkText = (String) arguments[0];
		projectScope = ((Boolean) arguments[1]).booleanValue();
	}

	public Component createPanel() {
		panel = new RememberChoicePanel(this, projectScope, new String[0]);
		panel.setCheckText(checkText);
		return panel;
	}

	/** Whether the answer is to be remembered: the remember box is ticked. */
	public boolean isDecided() {
		return panel != null && panel.isRemembered();
	}
}
