/*
 * Keeps the revision field and the Show Log button enabled exactly while the specific-revision
 * radio is selected.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SpecificRadioListener implements ItemListener {

	final CopySourcePanel outer;

	SpecificRadioListener(CopySourcePanel outer) {
		super();
		this.outer = outer;
	}

	public void itemStateChanged(ItemEvent event) {
		// Reads the radio itself rather than the event, so both select and deselect events set the
		// right state.
		boolean isSelected = this.outer.specificRadio.isSelected();
		this.outer.revisionField.setEnabled(isSelected);
		this.outer.showLogButton.setEnabled(isSelected);
	}

}
