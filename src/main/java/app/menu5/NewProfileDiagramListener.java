/*
 * Creates a profile diagram under the menu's element, but only when the element allows
 * modification. The new diagram is then attached to the element and selected in whichever tree
 * type hosts the menu. The listener reaches the element and the tree through two owner links:
 * first ProfileDiagramMenuItems, then SubDiagramMenu.
 */
package app.menu5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.DiagramOwner;
import app.evneren.ModelExplorerTree;
import app.diagram.tree.EvneRen;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.generated.RevisionBasePanel;

class NewProfileDiagramListener
		implements ActionListener {

	final ProfileDiagramMenuItems owner;

	NewProfileDiagramListener(ProfileDiagramMenuItems owner) {

		this.owner = owner;
	}

	/**
	 * Creates a profile diagram as sub diagram of the element.
	 */
	public void actionPerformed(ActionEvent e) {

		if (owner.owner.element.isAllowModifyForLocked()) {

			DiagramModel2 model =
					owner.owner.element.getModelRepository().getDiagramModel();

			// The model is marked modified before creation, even when createDiagram then returns
			// null.
			model.setModified(true);

			RevisionBasePanel panel = new RevisionBasePanel();

			panel.diagramType = "ProfileDiagram";
			panel.diagramName = null;
			panel.openAfterCreate = true;
			panel.selectAfterCreate = true;
			panel.parentElement = owner.owner.element;

			Diagram2 realDiagram =
					model.createDiagram(panel);

			if (realDiagram != null) {

				if (owner.owner.element instanceof DiagramOwner)

					((DiagramOwner) owner.owner.element)
							.addNewSubDiagram(realDiagram);

				else

					owner.owner.element
							.addSubDiagramFromUI(realDiagram, true);

				// For a tree that is neither of the two checked types, the diagram is still
				// attached but nothing is selected.
				if (owner.owner.tree instanceof ModelExplorerTree)

					((ModelExplorerTree) owner.owner.tree)
							.selectDiagram(owner.owner.element, realDiagram);

				else if (owner.owner.tree instanceof EvneRen)

					((EvneRen) owner.owner.tree).selectDiagram(realDiagram);
			}
		}
	}
}
