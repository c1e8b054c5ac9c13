/*
 * Abstract value holder exposing a title, element groups and operation references.
 */
package app.vcs.nodes;

import app.model.ElementMember;
import app.model.OperationMember;

public abstract class MemberWrapper<T> extends ValueHolder<T> {
	public MemberWrapper(T value) {
		super(value);
	}
	
	public abstract String getTitle();
	public abstract ElementMember[] getGroups();
	public abstract OperationMember[] getRefs();	
}
