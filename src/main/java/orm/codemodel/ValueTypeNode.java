package orm.codemodel;

import java.util.ArrayList;
import java.util.List;

import app.model.Workspace2;

/** A generated value type (a component without identity), holding its members in order. */
public class ValueTypeNode extends TypeNode {
	private final List<CodeElement> members = new ArrayList<CodeElement>();

	public ValueTypeNode(Workspace2 workspace) {
		super(workspace);
	}

	public void addMember(CodeElement member) {
		member.setOwner(this);
		members.add(member);
	}

	public List<CodeElement> getMembers() {
		return members;
	}
}
