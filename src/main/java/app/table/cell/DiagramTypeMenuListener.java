/*
 * Routes clicks from create-diagram menu items to the editor: each registered item maps to a
 * diagram type name, and a click hands that name to the owning editor's addExistingDiagram.
 */
package app.table.cell;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JMenuItem;

/**
 * Listener used by menu items in the editor.
 */
class DiagramTypeMenuListener implements ActionListener {
	
	final SubDiagramCellEditor owner;
	Hashtable itemMap;

	DiagramTypeMenuListener(SubDiagramCellEditor owner) {
		this.owner = owner;
		itemMap = new Hashtable();
	}
	
	final void register(JMenuItem item, String value) {
		item.addActionListener(this);
		itemMap.put(item, value);
	}

	public void actionPerformed(ActionEvent event) {
		// Clicks from sources that were never registered map to null and are ignored.
		String value = (String)itemMap.get(event.getSource());
		if (value != null) {
			owner.addExistingDiagram(value);
		}
	}
}
