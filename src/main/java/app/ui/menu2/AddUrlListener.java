/*
 * Forwards a menu click to ReferencesMenu.runReferenceAction with index 1, which
 * ReferenceActionRunnable maps to addUrl.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddUrlListener implements ActionListener
{

	AddUrlListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(1);
	}

	final ReferencesMenu menu;
}
