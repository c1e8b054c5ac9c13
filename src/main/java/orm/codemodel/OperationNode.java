package orm.codemodel;

import app.model.Workspace2;

/** An operation of a generated type, with its return type name. */
public class OperationNode extends CodeElement {
	private String returnType;

	public OperationNode(Workspace2 workspace) {
		super(workspace);
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}
}
