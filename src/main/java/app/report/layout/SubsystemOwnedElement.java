/*
 * Child section for subsystem pages whose filter is an OperationExclusionFilter, so elements of
 * model type Operation fail its predicate.
 */
package app.report.layout;

import app.doc.tables.FilteredChildSection;

class SubsystemOwnedElement extends FilteredChildSection {

	final SubsystemRenderer owner;

	/**
	 * Create a filtered section element
	 */
	public SubsystemOwnedElement(SubsystemRenderer owner) {
		super(new OperationExclusionFilter(owner));
		this.owner = owner;
	}

}
