/*
 * Asks the user for a free multiplicity string, starting from the current value. Whatever is
 * entered is written straight into the element's multiplicity property, without going through
 * setMultiplicity.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;

class MultiplicityOtherListener implements ActionListener
{
	final ElementPopupMenu owner;

	MultiplicityOtherListener( ElementPopupMenu owner)
	{
		this.owner = owner;
	}

	public void actionPerformed( ActionEvent ae)
	{
		final String curVal = owner.element.getModelPropertyAsString( "multiplicity");
		final LanguageManager lman = LanguageManager.getInstance();
		final String caption = lman.translate( "Please specify Multiplicity:"); 
		// The dialog is anchored to the component that opened the popup menu.
		final String newVal = Dialogs.showInputDialog( owner.getInvoker(), caption, curVal);

		// A null answer leaves the property unchanged.
		if ( newVal != null)
			owner.element.setModelPropertyAsStringSelection( "multiplicity", newVal);
	}
}
