/*
 * Item listener on the project selector. It reacts only to SELECTED changes and ignores
 * deselection. The handling is queued with invokeLater, so it runs after the current event has
 * been processed.
 */
package app.diagram.tree;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

class ProjectSelectorListener implements ItemListener {
	final HierarchyPanel owner;

	ProjectSelectorListener(HierarchyPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent e) {
		if(e.getStateChange() == ItemEvent.SELECTED)
			SwingUtilities.invokeLater(new ProjectSelectTask(this));
	}
}
