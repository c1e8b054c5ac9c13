/*
 * Disables both To radios while the exclude-merged radio is selected and re-enables them when it
 * is deselected.
 */
package teamwork.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ExcludeMergedListener implements ItemListener {
	final AbstractUrlMergeDialog owner;
	ExcludeMergedListener( AbstractUrlMergeDialog owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		owner.setToRangeEnabled(!owner.excludeMergedRadio.isSelected());
	}
}
