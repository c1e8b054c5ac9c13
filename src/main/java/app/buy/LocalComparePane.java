package app.buy;

import javax.swing.JComponent;

import app.sync2.ModelProvider;

/**
 * Left side pane, showing the local model.
 */
class LocalComparePane extends HistoryPane {


	final RevisionComparePanel owner;

	LocalComparePane(RevisionComparePanel owner, ModelProvider provider, RevisionComparePanel parent, 
			HistorySource base, boolean editable
	) {
		// The placeholder is this side's content.
		super(provider, parent, base, editable);
		this.owner = owner;
	}

	@Override
	protected JComponent createContent() {
		return RevisionUtil.createPlaceholder();
	}


}
