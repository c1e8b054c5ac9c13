/*
 * Creates a sub-diagram of the menu's kind under the menu's owner element, attaches it to that
 * owner and selects it in the tree view that opened the menu. Nothing happens when the owner
 * refuses modification while locked.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.DiagramOwner;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import v.cjc.DiagramRequest;
import app.diagram.tree.EvneRen;
import app.evneren.ModelExplorerTree;

class CreateSubDiagramListener implements ActionListener
{
	final DiagramTypeMenu menu;

	CreateSubDiagramListener( DiagramTypeMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed( ActionEvent ae)
	{
		if ( menu.owner.isAllowModifyForLocked())
		{
			final DiagramModel2 model = menu.owner.getModelRepository().getDiagramModel();

			model.setActive( true);

			DiagramRequest req = new DiagramRequest();

			req.diagramType = menu.kind.getDiagramType();

		    // No name is set, so askName and checkUnique leave naming to createDiagram. The owner
		    // is recorded as the parent.
		    req.name = null;
		    req.askName = true;
		    req.checkUnique = true;
		    req.parent = menu.owner;

		    Diagram2 diagram = model.createDiagram( req);

			// createDiagram can return null, and then nothing is attached or selected.
			if ( diagram != null)
			{
				// A DiagramOwner takes the diagram through its own add method. Any other owner
				// goes through addSubDiagramFromUI with true.
				if ( menu.owner instanceof DiagramOwner)
					((DiagramOwner) menu.owner).addNewSubDiagram( diagram);
				else
					menu.owner.addSubDiagramFromUI( diagram, true);

				// Tree views other than the two known kinds get no selection change.
				if ( menu.treeView instanceof ModelExplorerTree)
					((ModelExplorerTree) menu.treeView).selectDiagram( menu.owner, diagram);
				else if ( menu.treeView instanceof EvneRen)
					((EvneRen) menu.treeView).selectDiagram( diagram);
			}
		}
	}
}
