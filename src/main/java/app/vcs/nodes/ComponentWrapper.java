/*
 * Wraps a MergedOperation as a member node, taking its title and references from the operation.
 */
package app.vcs.nodes;

import app.model.ElementMember;
import app.model.MergedOperation;
import app.model.OperationMember;

public class ComponentWrapper extends ClassifiedBase<MergedOperation> {
	public ComponentWrapper(MergedOperation value) {
		super(value);
	}

	public MergedOperation getElement() {
		return getValue();
	}

	@Override
	public String getTitle() {
		return getValue().getTitle();
	}

	/**
	 * This wrapper reports no groups, so callers must handle null here.
	 */
	@Override
	public ElementMember[] getGroups() {
		return null;
	}
	
	@Override
	public OperationMember[] getRefs() {
		return getValue().getRefs();
	}		
}
