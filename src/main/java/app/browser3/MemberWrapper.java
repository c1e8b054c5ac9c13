/*
 * Makes a method declaration usable as a MethodMember that also remembers its declaring class and
 * source file. Name, display name and modifiers are copied from the wrapped method when it is
 * built.
 */
package app.browser3;

import app.sourceparser.ClassMember;
import app.sourceparser.MethodMember;
import app.codesync4.FileNode;

public class MemberWrapper extends MethodMember {

	private MethodMember member;

	private ClassMember owner;

	private FileNode resource;

	public MemberWrapper(FileNode resource, ClassMember owner,
			MethodMember member) {
		super(member.getName(), member.getDisplayName(), member.getModifiers());
		this.resource = resource;
		this.owner = owner;
		this.member = member;
	}

	public MethodMember getMember() {
		return member;
	}

	public ClassMember getOwner() {
		return owner;
	}

	public FileNode getResource() {
		return resource;
	}
}
