/*
 * MemberList whose accepts is true for every element; it serves as the builder's shared default
 * list.
 */
package app.ejb2;

import app.model.ModelElement3;

class PassthroughMemberList extends MemberList {
	PassthroughMemberList(MemberListBuilder outer) {
		super(outer);
	}

	@Override
	public boolean accepts(ModelElement3 element) {
		return true;
	}
}
