package app2.base;

import app.model.BooleanProperty;
import app.model.ExpressionProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import model.node.Entry;

/**
 * The base of the code writers of app.codewriter: each is bound to one entry of the code model at
 * a time (set by app.codewriter.CodeWriterFactory, cleared by the caller when done) and edits the
 * properties of the model element that entry mirrors, each by its property name. A property the
 * element lacks, or holds in another kind, reads as null.
 */
public abstract class EntryBase {

	/** The entry the writer is bound to; null while it is free. */
	protected abstract Entry getBoundEntry();

	protected ModelProperty getProperty(String name) {
		Entry entry = getBoundEntry();
		ModelElement3 element = entry == null ? null : entry.getModelElement();
		return element == null ? null : element.getModelPropertyByName(name);
	}

	protected BooleanProperty getBooleanProperty(String name) {
		ModelProperty p = getProperty(name);
		return p instanceof BooleanProperty ? (BooleanProperty) p : null;
	}

	protected ExpressionProperty getExpressionProperty(String name) {
		ModelProperty p = getProperty(name);
		return p instanceof ExpressionProperty ? (ExpressionProperty) p : null;
	}

	protected ModelProperty2 getValueProperty(String name) {
		ModelProperty p = getProperty(name);
		return p instanceof ModelProperty2 ? (ModelProperty2) p : null;
	}

	/** The visibility of the bound element ("visibility"). */
	public ModelProperty getVisibilityProperty() {
		return getProperty("visibility");
	}
}
