/*
 * Shows a help message for the name-mode choice in the PowerDesigner import panel, with the
 * product's display name filled in. The message is parented to the owner dialog's panel.
 */
package importdialog2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;

class HelpListener implements ActionListener {
	final ImportDialog owner;
	
	
	HelpListener(ImportDialog dialog) {
		owner = dialog;
	}
	
	public void actionPerformed(ActionEvent e) {

		String msg;
		// {0} in the text is replaced by the product display name through formatOne.
		msg = LanguageManager.getInstance().formatOne(
				"Power Designer supports code for generating SQL statements in physical name, and shows name on diagram.\n"
				+ "In {0}, you can import the \"Code\"/\"Constraint\" as Name (for generating SQL Statement), \n"
				+ "and import the \"Name\" as Nickname (for showing Name on diagram).", 
				ProductEnvironment.getProductDisplayName());

		Dialogs.showMessage( owner.panel, msg);
	}
}
