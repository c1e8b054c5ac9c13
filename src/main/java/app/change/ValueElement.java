package app.change;

import app.model.ElementMember;
import app.model.MemberChange;

/**
 * A value of a nickname that changed: the key it is stored under, and what it names.
 */
public class ValueElement extends ElementMember {

	public ValueElement(MemberChange<ElementMember> nickname, String key, ModelKind kind) {
		super(nickname, key, key, null);
		setKind(kind);
	}

	/** Sets this side's value of the field: the change of that field takes it. */
	public void setValue(String field, String value) {
		for (app.diff.ChangeState change : getChanges()) {
			if (field.equals(change.getField())) {
				change.setValue(value);
				return;
			}
		}
		addChange(field, value, null);
	}

	/** The nickname property that the value belongs to. */
	public MemberChange<ElementMember> getProperty() {
		return getNickname();
	}

	/** The key the value is stored under, which tags its change set. */
	public String getTag() {
		return getKey();
	}

	/** The version of the value the change set records: the value it holds. */
	public String getRevision() {
		return getValue();
	}

	/** The scope the element lookup takes: the element whose content holds the value. */
	public String getScope() {
		return getResource();
	}
}
