/*
 * Performs the same guarded rename of the model's metaModelElement reference and also marks the
 * element's status as 'U', saving its group for undo.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.model.ModelProperty;
import app.model.ModelReference;

public class ElementNameEditAction extends EditAction {

	private final ModelElement2 owner;
	private final String newName;
	private String oldName;
	private char savedKind;

	public ElementNameEditAction(ModelElement2 target, String newName, String oldName) {
		super(target.getName());
		owner = target;
		this.newName = newName;
		this.oldName = oldName;
	}

	@Override
	public boolean execute() {
		ModelProperty property = owner.getModel().getProperty("metaModelElement");
		if (property != null) {
			ModelReference ref = property.getReference();
			if (oldName.equals(ref.getValue())) {
				ref.setValue(newName);
				// The group is saved only after a successful rename, and undo acts only when the
				// value equals the new name, so undo always writes back a value that was read
				// here.
				savedKind = owner.getGroup();
				owner.setStatus('U');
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
			if (newName.equals(ref.getValue())) {
				ref.setValue(oldName);
				owner.setStatus(savedKind);
			}
		}
	}
}
