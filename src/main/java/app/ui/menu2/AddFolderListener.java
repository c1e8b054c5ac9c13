/*
 * Forwards a menu click to ReferencesMenu.runReferenceAction with index 3, which
 * ReferenceActionRunnable maps to addFolder.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFolderListener implements ActionListener
{

	AddFolderListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(3);
	}

	final ReferencesMenu menu;
}
