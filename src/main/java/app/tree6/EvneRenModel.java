/*
 * Tree model that starts with no root; setDiagrams makes a hidden, expanded ModelElementNode2
 * built from the given Diagram2 the root.
 */
package app.tree6;

import javax.swing.tree.DefaultTreeModel;

import app.diagram.Diagram2;

public class EvneRenModel extends DefaultTreeModel {
	private Diagram2 diagrams;

	public EvneRenModel() {
		super(null);
	}

	public void setDiagrams(Diagram2 diagrams) {
		this.diagrams = diagrams;
		ModelElementNode2 top = new ModelElementNode2();
		top.setElementAndExpand(this.diagrams,true);
		top.setVisible(false);
		setRoot(top);
	}

}
