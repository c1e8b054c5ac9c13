/*
 * Option dialog that confirms a stencil delete, with only delete anyway and cancel as the choices.
 * confirmDelete reads a result of 0 as Delete and any other result as Cancel.
 */
package app.stencil.actions;

import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;

import app.format.panel.ButtonBar;
import app.dialog.DialogButton;
import app.dropdown.OptionDialog;

class DeleteStencilDialog extends OptionDialog
{

	final StencilActionFactory owner;

	DeleteStencilDialog(final StencilActionFactory aOwner, final int aNoOption, final String aTitle,
			final String aInfomation, final int aMessageType, final int aCancelOption)
	{
		super(aNoOption, aTitle, aInfomation, aMessageType, aCancelOption);

		owner = aOwner;
	}

	protected JComponent createButtonPanel(final int aId, final Locale aLocale)
	{
		Vector lDialogButtons = new Vector();
		// Built from the OK button so that its id 0 is the result confirmDelete treats as Delete.
		DialogButton lButton0 = createOkButton(0, aLocale);

		lButton0.setText("Delete Anyway");
		lButton0.setMnemonic('d');

		lDialogButtons.add(lButton0);

		// Cancel takes id 2, the same as in the category dialog, and id 1 is left unused.
		DialogButton lButton2 = createCancelButton(2, aLocale);
		lButton2.setText("Cancel");
		lButton2.setMnemonic('c');
		lDialogButtons.add(lButton2);

		JComponent lBidiLabel = layoutButtons(lDialogButtons, 2, 10);
		ButtonBar lButtonBar = new ButtonBar();
		lButtonBar.addButton(lButton0.getButton());
		lButtonBar.addButton(lButton2.getButton());
		lButtonBar.setMode(ButtonBar.DEFAULT_MODE);

		// cancel is the default, escape and initially focused choice
		setDefaultButton(lButton2.getButton());
		setEscapeButton(lButton2.getButton());
		setFocusButton(lButton2);
		return lBidiLabel;
	}
}
