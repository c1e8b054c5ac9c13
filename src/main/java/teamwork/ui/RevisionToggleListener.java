/*
 * Enables the range fields and buttons exactly while fromRevisionRadio is selected, reacting to
 * both its selection and its deselection.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RevisionToggleListener implements ItemListener {
	final AbstractMergeDialog owner;
	RevisionToggleListener(AbstractMergeDialog owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		boolean enable = owner.fromRevisionRadio.isSelected();
		owner.setRangeEnabled(enable);
	}
}
