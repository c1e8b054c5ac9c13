/*
 * Option dialog that confirms a category delete, with close instead, delete anyway and cancel as
 * the choices. StencilActionFactory.confirmDelete reads a result of 0 as Close, 1 as Delete and
 * anything else as Cancel. Those results match the ids 0, 1 and 2 given to the buttons here, so
 * changing the ids or their order changes what each button does.
 */
package app.stencil.actions;

import java.util.Locale;
import java.util.Vector;

import javax.swing.JComponent;

import app.format.panel.ButtonBar;
import app.dialog.DialogButton;
import app.dropdown.OptionDialog;

class DeleteCategoryDialog extends OptionDialog
{

	final StencilActionFactory owner;

	DeleteCategoryDialog(final StencilActionFactory aOwner, final int aNoOption, final String aTitle,
			final String aInfomation, final int aMessageType, final int aCancelOption)
	{
		super(aNoOption, aTitle, aInfomation, aMessageType, aCancelOption);

		owner = aOwner;
	}

	protected JComponent createButtonPanel(final int aId, final Locale aLocale)
	{
		Vector lDialogButtons = new Vector();
		// The stock Yes, No and Cancel buttons are relabelled but keep ids 0, 1 and 2.
		DialogButton lButton0 = createYesButton(0, aLocale);
		lButton0.setText("Close Instead");
		lButton0.setMnemonic('c');
		lDialogButtons.add(lButton0);

		DialogButton lButton1 = createNoButton(1, aLocale);
		lButton1.setText("Delete Anyway");
		lButton1.setMnemonic('d');
		lDialogButtons.add(lButton1);

		DialogButton lButton2 = createCancelButton(2, aLocale);
		lButton2.setText("Cancel");
		lButton2.setMnemonic('a');
		lDialogButtons.add(lButton2);

		JComponent lBidiLabel = layoutButtons(lDialogButtons, 2, 10);

		ButtonBar lButtonBar = new ButtonBar();
		lButtonBar.addButton(lButton0.getButton());
		lButtonBar.addButton(lButton1.getButton());
		lButtonBar.addButton(lButton2.getButton());
		lButtonBar.setMode(ButtonBar.DEFAULT_MODE);

		// "Close Instead" is the default and initially focused choice, cancel the escape one
		setDefaultButton(lButton0.getButton());
		setEscapeButton(lButton2.getButton());
		setFocusButton(lButton0);
		return lBidiLabel;
	}
}
