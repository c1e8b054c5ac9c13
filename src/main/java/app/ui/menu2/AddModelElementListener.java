/*
 * Forwards a menu click to ReferencesMenu.runReferenceAction with index 5, which
 * ReferenceActionRunnable maps to addModelElement.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddModelElementListener implements ActionListener
{

	AddModelElementListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(5);
	}

	final ReferencesMenu menu;
}
