/*
 * Commits the diagrams and model elements selected in the tree when the menu's Commit item is
 * chosen. It splits the selected nodes into a diagram list and an element list, turns each list
 * into a typed array, and passes both to the menu host with the invoker's root window. The
 * listener is only attached when the project is shared, so the host sees a commit from a shared
 * project.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app.diagram.Diagram2;
import app.evneren.DiagramNode;
import app.evneren.DiagramNode2;
import app.evneren.ModelElementNode;
import app.model.ModelElement3;

class CommitListener2 implements ActionListener {
	final ElementTreeMenu outer;

	CommitListener2(ElementTreeMenu outer) {
		this.outer = outer;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TreePath[] paths = outer.tree.getSelectionPaths();
		List list1 = new ArrayList();
		List list2 = new ArrayList();
		// The selection must be non-null here, since paths.length is read directly. Nodes of any
		// other type go into neither array.
		for (int i = 0; i < paths.length; i++) {
			Object aNode = paths[i].getLastPathComponent();
			if (aNode instanceof DiagramNode2) {
				Diagram2 d = ((DiagramNode2)aNode).getDiagram();
				list1.add(d);	
			}
			else if (aNode instanceof DiagramNode) {
				// A DiagramNode stands for its diagram.
				list1.add(((DiagramNode)aNode).getDiagram());
			}
			else if (aNode instanceof ModelElementNode) {
				// The user object must be a ModelElement3, or the typed toArray call below throws
				// ArrayStoreException.
				list2.add(((ModelElementNode)aNode).getUserObject());
			}
		}
		
		Diagram2[] diagrams = (Diagram2[])list1.toArray(
				new Diagram2[list1.size()]);
		ModelElement3[] elements = (ModelElement3[])list2.toArray(
				new ModelElement3[list2.size()]);
		
		outer.tree.getMenuHost().commit(SwingUtilities.getRoot(outer.getInvoker()),
				diagrams, null, elements);		
	}
}
