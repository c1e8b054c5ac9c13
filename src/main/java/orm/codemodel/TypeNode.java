package orm.codemodel;

import app.model.Group;
import app.model.Item;
import app.model.Workspace2;

/** A generated type: the code model's class (Group), whose members are its fields and operations. */
public class TypeNode extends Group {
	public TypeNode(Workspace2 workspace) {
		super(workspace);
	}

	public void addField(Item field) {
		add(field);
	}

	public void addOperation(Item operation) {
		add(operation);
	}
}
