package app.checkout;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Choosing or leaving the import option enables its path controls.
 */
class ItemChangeListener2 implements ItemListener {
	final ImportProjectDialog owner;

	ItemChangeListener2(ImportProjectDialog importProjectDialog) {
		this.owner = importProjectDialog;
	}

	public void itemStateChanged(ItemEvent e) {
		this.owner.updateImportControls();
	}
}
