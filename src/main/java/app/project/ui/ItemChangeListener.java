/*
 * Updates whether the import path field and browse button are enabled whenever the import radio
 * button changes state.
 */
package app.project.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeListener implements ItemListener {

	final AddProjectPanel addProjectPanel;

	ItemChangeListener(AddProjectPanel addProjectComponents) {
		this.addProjectPanel = addProjectComponents;
	}

	public void itemStateChanged(ItemEvent e) {
		addProjectPanel.updateImportFields();
	}
}
