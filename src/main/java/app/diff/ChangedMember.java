package app.diff;

import app.change.ModelKind;
import app.change.OperationBase;
import app.model.OperationMember;

/**
 * A member of a changed relationship whose value changed: the key it is stored under, and what it
 * names.
 */
public class ChangedMember extends OperationMember {

	public ChangedMember(OperationBase operation, String key, ModelKind kind) {
		super(operation, key, key, null);
		setKind(kind);
	}
}
