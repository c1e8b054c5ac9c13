/*
 * Keeps distinct EjbParameterHandler members in insertion order, skipping any equal to one already
 * held; accepts rejects every element, while PassthroughMemberList accepts all.
 */
package app.ejb2;

import java.util.ArrayList;

import ejb.action.EjbParameterHandler;
import app.ejb.naming.ModelCollector;
import app.model.ModelElement3;

public class MemberList extends ModelCollector {

	MemberList(MemberListBuilder outer) {
		builder = outer;
	}

	public boolean accepts(ModelElement3 element) {
		return false;
	}

	private ArrayList members = new ArrayList();
	final MemberListBuilder builder;
	
	public void addMember(EjbParameterHandler member) {
		if (members.contains(member) == false) {
			this.members.add(member);
		}
	}
	
	/**
	 * Returns a new array copy of the members.
	 */
	public EjbParameterHandler[] getMembers() {
		EjbParameterHandler[] results = new EjbParameterHandler[this.members.size()];
		this.members.toArray(results);
		return results;
	}
}
