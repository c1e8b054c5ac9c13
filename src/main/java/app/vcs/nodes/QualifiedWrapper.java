package app.vcs.nodes;

import teamwork.ui.ChangeRecord;

/**
 * Wrapper implements ChangeItemsProvider to get list of associated ChangeItem's
 */

public abstract class QualifiedWrapper<T>  
	extends LabelledWrapper<T> implements ChangeItemsProvider {
	
	public QualifiedWrapper(T value) {
		super(value);
	}
	
	/**
	 * Built from the label and the path; the kind is not used.
	 */
	public ChangeRecord getChangeKind() {
		return ChangeRecord.createWithKind(getLabel(), getPath());
	}	
}
