/*
 * Handler that writes the integer given at construction into the value of each generalization line
 * shape it applies to. appliesTo admits only GeneralizationLinkShape, which is what lets apply
 * cast without a check.
 */
package app.ui.menu;

import app.dependents.ElementHandler;
import app.diagram.DiagramElement;
import app.layout4.LayoutGraph;
import app.shape.GeneralizationLinkShape;

class ClassifierModifier extends ElementHandler {
	final LayoutGraph owner;

	ClassifierModifier(LayoutGraph owner, int result) {
		super(result);
		this.owner = owner;
	}

	public boolean appliesTo(DiagramElement element) {
		return (element instanceof GeneralizationLinkShape);
	}

	public void apply(DiagramElement element) {
		((GeneralizationLinkShape)element).setValue(result);
	}
}
