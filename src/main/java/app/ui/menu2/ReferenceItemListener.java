/*
 * Opens one external reference through ReferenceDispatcher when its item is clicked, using the
 * tree view held by the ReferencesMenu that built the item and passing null as the third argument.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.ExternalReference;
import app.references.ReferenceDispatcher;

class ReferenceItemListener implements ActionListener
{
	ReferenceItemListener(ReferencesMenu refmenu, ExternalReference externalreference)
	{
		menu = refmenu;
		reference = externalreference;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		ReferenceDispatcher.getInstance().open(menu.view, reference, null);
	}

	final ExternalReference reference;
	final ReferencesMenu menu;
}
