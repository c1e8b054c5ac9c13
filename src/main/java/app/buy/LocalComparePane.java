/*
 * Revision table for the local side of the comparison, editable, whose own content is only a
 * placeholder; its items are pushed in by the compare panel's loadDiff.
 */
package app.buy;

import javax.swing.JComponent;

import app.sync2.ModelProvider;

/**
 * Left side pane, showing the local model.
 */
class LocalComparePane extends RevisionTable {


	final RevisionComparePanel owner;

	LocalComparePane(RevisionComparePanel owner, ModelProvider provider, RevisionComparePanel parent, 
			Reloadable base, boolean editable
	) {
		super(provider, parent, base, editable);
		this.owner = owner;
	}

	@Override
	protected JComponent createContent() {
		return RevisionUtil.createPlaceholder();
	}


}
