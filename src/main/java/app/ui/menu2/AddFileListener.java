/*
 * Forwards a menu click to ReferencesMenu.runReferenceAction with index 0, which
 * ReferenceActionRunnable maps to addFile.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFileListener implements ActionListener
{

	AddFileListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(0);
	}

	final ReferencesMenu menu;
}
