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
		ModelElement3[] toProcess = owner.expandSelection(monitor, elements);
		owner.updateSelectionFlags(monitor, toProcess,
				false, false);
	}
}
