/*
 * Opens the References page through runReferenceAction with index -1, which
 * ReferenceActionRunnable matches to no add action, so the page is only shown.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditReferencesListener implements ActionListener
{
	EditReferencesListener(ReferencesMenu refmenu)
	{
		menu = refmenu;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		menu.runReferenceAction(-1);
	}

	final ReferencesMenu menu;
}
