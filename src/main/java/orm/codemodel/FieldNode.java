package orm.codemodel;

import app.model.ClassInfo;
import app.model.Workspace2;

/** A field of a generated type: the code model's field entry (ClassInfo). */
public class FieldNode extends ClassInfo {
	public FieldNode(Workspace2 workspace) {
		super(workspace);
	}
}
