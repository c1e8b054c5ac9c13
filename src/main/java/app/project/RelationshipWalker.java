package app.project;

import app.model.ModelElement3;

/**
 * Walks the classes that code generation is about to write and hands each to a
 * {@link RelationshipVisitor}: as a class whose realized interfaces it follows, and as an
 * interface with its interface ancestors. The visitor decides which of the two applies and makes
 * the changes (the interface operation builder adds the accessors of the interfaces' association
 * ends).
 */
public class RelationshipWalker {

	public void resolve(ModelElement3[] classes, RelationshipVisitor visitor) {
		if (classes == null) {
			return;
		}
		for (int i = 0; i < classes.length; i++) {
			ModelElement3 element = classes[i];
			if (element == null) {
				continue;
			}
			visitor.visitClass(element, element);
			visitor.visitInterface(element, element);
		}
	}
}
