/*
 * Sets an element's removals-allowed flag on execute and clears it on undo, with no children and
 * no saved state.
 */
package app.undo2;

import app.checkin.ModelElement2;

public class SimpleFlagAction extends EditAction {

	private ModelElement2 element;

	public SimpleFlagAction(ModelElement2 targetElement) {
		super(targetElement.getName());
		this.element = targetElement;
	}

	@Override
	public boolean execute() {
		element.setRemovalsAllowed(true);
		return true;
	}

	@Override
	public void undo() {
		element.setRemovalsAllowed(false);
	}
}
