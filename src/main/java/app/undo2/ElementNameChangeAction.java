/*
 * Renames the value of the model's metaModelElement reference from an old name to a new one, but
 * only when it still holds the expected name.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.model.ModelProperty;
import app.model.ModelReference;

public class ElementNameChangeAction extends EditAction {

	private final ModelElement2 owner;
	private final String newName;
	private String oldName;

	public ElementNameChangeAction(ModelElement2 target, String newName, String oldName) {
		super(target.getName());
		owner = target;
		this.newName = newName;
		this.oldName = oldName;
	}

	@Override
	public boolean execute() {
		ModelProperty property = owner.getModel().getProperty("metaModelElement");
		// execute returns false and leaves the model unchanged when the property is missing or its
		// value no longer equals the old name.
		if (property != null) {
			ModelReference ref = property.getReference();
			if (oldName.equals(ref.getValue())) {
				ref.setValue(newName);
				return true;
			}
		}
		return false;
	}

	@Override
	public void undo() {
		ModelProperty property = owner.getModel().getProperty("metaModelElement");
		if (property != null) {
			ModelReference ref = property.getReference();
			// Undo reverts only while the value still equals the new name.
			if (newName.equals(ref.getValue())) {
				ref.setValue(oldName);
			}
		}
	}
}
