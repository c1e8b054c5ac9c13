/*
 * Item listener for the import dialog that recomputes the project file on each item event, whether
 * selected or deselected.
 */
package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SourceChangeListener implements ItemListener {
	final ImportProjectDialog owner;

	SourceChangeListener(ImportProjectDialog importProjectDialog) {
		this.owner = importProjectDialog;
	}

	public void itemStateChanged(ItemEvent ev){
		this.owner.updateProjectFile();
	}
}
