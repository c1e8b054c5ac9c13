/*
 * OperationList whose accepts is true for every element; the builder hands it out when
 * synchronization is disabled.
 */
package app.ejb2;

import app.model.ModelElement3;

class PassthroughOperationList extends OperationList {

	PassthroughOperationList(OperationListBuilder outer, char codeKind) {
		super(outer, codeKind);
	}

	@Override
	public boolean accepts(ModelElement3 element) {
		return true;
	}
}
