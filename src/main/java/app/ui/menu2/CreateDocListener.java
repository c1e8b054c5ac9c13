/*
 * Creates an empty document in the bound diagram model's project, attaches it to that model, and
 * selects it in the tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;
import app.model.DocumentElement;

class CreateDocListener implements ActionListener
{
	final EvneRenMenu menu;

	CreateDocListener(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The false flag gives a plain document; the fill-in variant passes true and runs a
		// builder first.
		DocumentElement doc = DocumentElement.create(menu.element.getProject(), false);
		menu.element.addDocument(doc);
		((EvneRen)menu.tree).selectDocument(doc);
	}

}
