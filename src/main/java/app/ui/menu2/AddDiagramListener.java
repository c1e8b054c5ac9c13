/*
 * Forwards a menu click to ReferencesMenu.runReferenceAction with index 2, which
 * ReferenceActionRunnable maps to addDiagram.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddDiagramListener implements ActionListener
{

	AddDiagramListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(2);
	}

	final ReferencesMenu menu;
}
