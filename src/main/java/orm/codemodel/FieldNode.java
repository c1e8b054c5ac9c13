package orm.codemodel;

import app.model.Workspace2;

/** A field of a generated type, with its type name. */
public class FieldNode extends CodeElement {
	private String type;

	public FieldNode(Workspace2 workspace) {
		super(workspace);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
