package orm.codemodel;

import app.model.DocElement;
import app.model.Workspace2;

/** A persistent attribute of a generated type: the code model's attribute element (DocElement). */
public class AttributeNode extends DocElement {
	public AttributeNode(Workspace2 workspace) {
		super(workspace);
	}
}
