package teamwork.changes;

import app.change.ModelKind;
import app.model.ModelProperty;

/**
 * A value of a nickname property changed on the server: the diagram, shape or element (by its kind
 * and id) that holds it, the property, and the scope that the element lookup takes.
 */
public class ValueRef extends ChangeRef {

	private final ModelKind kind;
	private final ModelProperty property;
	private final String scope;

	public ValueRef(String id, ModelKind kind, ModelProperty property, String scope) {
		super(id, property.getName(), null, null);
		this.kind = kind;
		this.property = property;
		this.scope = scope;
	}

	public ModelKind getKind() {
		return kind;
	}

	public ModelProperty getProperty() {
		return property;
	}

	public String getScope() {
		return scope;
	}
}
