/*
 * Creates an empty document on the model held by the tree's root node rather than on a bound
 * element. It attaches the document there and selects it in the EvneRen tree.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.tree.EvneRen;
import app.diagram.tree.ProjectNode;
import app.diagram.DiagramModel2;
import app.model.DocumentElement;

class NewDocumentListener implements ActionListener
{
	final DiagramCreationMenu2 owner;

	NewDocumentListener(DiagramCreationMenu2 owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The root must be a ProjectNode, or this cast throws ClassCastException.
		DiagramModel2 model = ((ProjectNode)owner.tree.getModel().getRoot()).getModel();

		DocumentElement doc = DocumentElement.create(model.getProject(), false);
		model.addDocument(doc);
		((EvneRen)owner.tree).selectDocument(doc);
	}

}
