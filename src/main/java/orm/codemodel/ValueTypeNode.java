package orm.codemodel;

import app.model.Group;
import app.model.Item;
import app.model.Workspace2;

/** A generated value type (a component without identity): a class (Group) holding its members in order. */
public class ValueTypeNode extends Group {
	public ValueTypeNode(Workspace2 workspace) {
		super(workspace);
	}

	public void addMember(Item member) {
		add(member);
	}
}
