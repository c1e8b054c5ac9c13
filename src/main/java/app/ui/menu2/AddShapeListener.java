/*
 * Forwards a menu click to ReferencesMenu.runReferenceAction with index 4, which
 * ReferenceActionRunnable maps to addShape.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddShapeListener implements ActionListener
{

	AddShapeListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(4);
	}

	final ReferencesMenu menu;
}
