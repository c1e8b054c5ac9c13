package app.diagram.build;

import app.zalvevel.ZalveVelDialog;
import app.model.ModelElement3;

/**
 * Expands the given elements and updates their selection flags.
 */
class ElementLayoutTask extends ZalveVelDialog {
	/**
	 * Runs the owner's selection expansion and then resets the two selection flags to false for
	 * the expanded result.
	 */
	final ModelElement3[] elements;

	final DiagramBuilder owner;

	ElementLayoutTask(DiagramBuilder owner2, ModelElement3[] elements) {
		owner = owner2;
		this.elements = elements;
	}

	@Override
	protected void initialize(ZalveVelDialog monitor) {
		// The dialog's own layout fires this before the fields are set; the builder sets the
		// flags itself once the dialog is made.
		if (owner == null) {
			return;
		}
		ModelElement3[] toProcess = owner.expandSelection(monitor, elements);
		owner.updateSelectionFlags(monitor, toProcess,
				false, false);
	}
}
