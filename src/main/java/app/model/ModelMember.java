package app.model;

import app.codesync.CodeElementHolder;
import app.model3.ModelElement2;

/**
 * A code model element that a namespace holds as one of its members, such as a method and the
 * name list that stands for it.
 */
public abstract class ModelMember extends ModelElement2 {

	protected ModelMember(CodeElementHolder owner) {
		super(owner);
	}
}
