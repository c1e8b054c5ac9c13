package app.change;

import app.diff.ChangeState;
import app.diff.DetailItem;
import app.model.ModelReference;

/**
 * A model element that a teamwork revision changed: its id, its name in that revision, and the
 * property changes that comparing it with another revision recorded.
 */
public class ElementChange extends DetailItem {

	private app.model.ModelElement3 element;

	public ElementChange(String id) {
		super(id);
	}

	/** The element's type, as the reference it was read through gives it. */
	public void setType(ModelReference type) {
		setType(type == null ? null : type.getPath());
	}

	/** Whether a property of the element itself changed (its nested items aside). */
	public boolean hasPropertyChanges() {
		for (ChangeState state : getChanges()) {
			if (state.isChanged()) {
				return true;
			}
		}
		return false;
	}

	/** The project's element the change was resolved to; null while it is not. */
	public app.model.ModelElement3 getElement() {
		return element;
	}

	public void setElement(app.model.ModelElement3 element) {
		this.element = element;
	}
}
