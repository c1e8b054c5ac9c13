/*
 * Routes clicks from existing-diagram menu items: each item maps to its diagram, and a click
 * attaches that diagram as a sub diagram of the editor's current element, then tells the diagram's
 * model it changed.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JMenuItem;

import app.diagram.Diagram2;

/**
 * Listener used by menu items in the editor.
 */
class ExistingDiagramMenuListener implements ActionListener {
	
	final SubDiagramCellEditor owner;
	Hashtable itemMap;

	ExistingDiagramMenuListener(SubDiagramCellEditor owner) {
		this.owner = owner;
		itemMap = new Hashtable();
	}
	
	final void register(JMenuItem item, Diagram2 value) {
		item.addActionListener(this);
		// Hashtable rejects null keys and values, so both the item and the diagram must be
		// non-null.
		itemMap.put(item, value);
	}

	public void actionPerformed(ActionEvent event) {
		Diagram2 diagram = (Diagram2)itemMap.get(event.getSource());
		if (diagram != null) {
			owner.owner.addSubDiagram(diagram);
			diagram.getModel().diagramChanged(diagram);
		}
	}
}
