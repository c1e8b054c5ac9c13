/*
 * Creates a fill-in document for the bound model. It looks up a document builder for the project
 * and tree, lets it populate a new document, then attaches the document and selects it.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;
import app.builder.DocumentBuilder2;
import app.builder.Documents;
import app.model.DocumentElement;
import app.project.Project2;

class CreateFillInDocListener implements ActionListener
{
	final EvneRenMenu menu;

	CreateFillInDocListener(EvneRenMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		Project2 project = menu.element.getProject();

		DocumentBuilder2 builder = Documents.find(project, menu.tree);
		// When no builder is found, nothing is created, so the click has no visible effect.
		if (builder != null)
		{
			DocumentElement doc = DocumentElement.create(project, true);
			builder.build(doc);
			menu.element.addDocument(doc);
			((EvneRen)menu.tree).selectDocument(doc);
		}

	}

}
