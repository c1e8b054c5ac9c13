/*
 * Base for wrappers of a top-level artifact that also report change items. getChangeKind builds
 * the artifact's change record from its full name, its enclosing node and its display name.
 */
package app.vcs.nodes;

import app.diff.DetailGroup;
import teamwork.ui.ChangeRecord;

public abstract class ArtifactWrapper<T> 
	extends NodeWrapper<T> 
	implements ChangeItemsProvider  {
	
	public ArtifactWrapper(T value) {
		super(value);
	}
	
	/**
	 * The second argument is the enclosing node's full name, or null when getEnclosing returns
	 * null, as it does for TypeDeclWrapper.
	 */
	public ChangeRecord getChangeKind() { 
		NodeWrapper element = getEnclosing();
		return ChangeRecord.createLabeled(getFullName(),
			element == null ? null : element.getFullName(), getDisplayName());
	}

	public abstract DetailGroup[] getAttributes();

	public abstract String[] getAliases();

}
