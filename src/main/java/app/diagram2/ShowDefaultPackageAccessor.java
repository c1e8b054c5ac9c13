package app.diagram2;

import app.ui.undo.CommandHistory;
import app.property.AbstractValueHolder;
import app.model.PackageElement;

/**
 * The type Show default package accessor.
 */
public class ShowDefaultPackageAccessor extends AbstractValueHolder {
	/**
	 * The Owner.
	 */
	final PackageProperties owner;

	/**
	 * Instantiates a new Show default package accessor.
	 *
	 * @param owner the owner
	 */
	public ShowDefaultPackageAccessor(PackageProperties owner){
			this.owner = owner;
        }

	@Override
	public Object getValue() {
		// The owner's diagram must be a PackageElement; any other type throws ClassCastException
		// here and in setValue.
		return new Boolean(((PackageElement) owner.diagram).isShowDefaultPackage());
	}

	@Override
	public void setValue(Object value) {
		// Registered before the change so undo captures the previous flag; a null value throws on
		// unboxing after registration.
		CommandHistory.getInstance().registerChange(owner.diagram, "showDefaultPackage", Boolean.TYPE);
		((PackageElement) owner.diagram).setShowDefaultPackage(((Boolean)value).booleanValue());
	}
}
