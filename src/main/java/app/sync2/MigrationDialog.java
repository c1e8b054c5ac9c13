/*
 * Holds the retire notice's message panel and reminder box for BaseRepository.showRetireNotice, at
 * a preferred width of 500 scaled by UiScale. Confirming only closes the dialog.
 */
package app.sync2;

import java.awt.Component;

import javax.swing.JCheckBox;

import app.dialog.BaseDialog;
import app.dialog.DialogButton;
import app.util.UiScale;
import app.widgets.MessagePanel;

class MigrationDialog extends BaseDialog {

	final MessagePanel message;

	final JCheckBox remindBox;

	final BaseRepository repository;

	MigrationDialog(BaseRepository repository, String title, String breakLine, DialogButton[] newButtons, MessagePanel message, JCheckBox remindBox) {
		super(title, breakLine, newButtons);
		this.repository = repository;
		this.message = message;
		this.remindBox = remindBox;
	}

	public Component getHelpComponent() {
		return null;
	}

	protected int getPreferredWidth() {
		return UiScale.getInstance().scale(500);
	}

	@Override
	public Component getMessageComponent() {
		return message;
	}

	protected Component getReminderComponent() {
		// Ticks the box each time the component is handed out, so unless the user clears it a
		// reminder in one month is scheduled.
		remindBox.setSelected(true);
		return remindBox;
	}

	@Override
	protected void onConfirm() {
		closeDialog();
	}
}
