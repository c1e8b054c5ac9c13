/*
 * Wraps a NamedRef as an identified node whose subtitle is the name of the ref's owner and whose
 * change kind comes from the ref's title and parent name.
 */
package app.vcs.nodes;

import app.diff.ChangeState;
import app.model.NamedRef;
import teamwork.ui.ChangeRecord;

public class NamedRefWrapper extends CompositeBase<NamedRef> {
	public NamedRefWrapper(NamedRef value) {
		super(value);
	}

	@Override
	public String getTitle() {
		return getValue().getTitle();
	}

	/**
	 * getOwner must return non-null, because its name is read here with no check.
	 */
	@Override
	public String getSubtitle() {
		return getValue().getOwner().getName();
	}
	
	public ChangeState[] getChangeItems() {
		return getValue().getChangeItems();
	}

	/**
	 * No third label part is given, unlike ArtifactWrapper, which passes the display name.
	 */
	public ChangeRecord getChangeKind() {
		return ChangeRecord.createLabeled(getTitle(), getValue().getParentName(), null);
	}	
}
