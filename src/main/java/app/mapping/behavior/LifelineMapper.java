/*
 * Builds a lifeline shape and gives it one activation shape for each binding the element's scope
 * has recorded on that sequence diagram. The bindings come from the tracker behind the element's
 * model builder, so the message links must be registered before the shape is built.
 */
package app.mapping.behavior;

import app.binding3.Binding;
import app.binding3.Scope;
import app.model14.Diagram2;
import app.model14.Element2;
import app.view.DiagramNode;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelLink;
import diagram.util.DiagramHelper;

public class LifelineMapper extends TypedElement implements ModelLink{
	public LifelineMapper()
	{
		super("InteractionLifeLine");
	}
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected DiagramNode newElement(ImportContext context) {
		// Activations are added only when the inherited build returned a shape.
		DiagramNode control = super.newElement(context);
		if (control != null) {
			addActivations(this.getElementData().getDiagram(), control, getElementData().getElement(), context);
		}
		return control;
	}
	
	// Adds one activation shape to the lifeline for each binding of the element's scope in the sequence
	static void addActivations(Diagram2 sequence, DiagramNode control, Element2 element, ImportContext context) {

		// New activation shapes come from the diagram that holds the lifeline shape.
		app.diagram.Diagram2 diagram = control.getDiagram();
		if (element != null) {
			ModelObjectBuilder step = context.findBuilder(element);
			// Only builders that implement Scope, such as the element mappers with trackers, have
			// bindings; for any other builder no activations are added.
			if (step instanceof Scope) {
				Binding[] bindings = ((Scope)step).bindingsOf(sequence);
				// A null result is treated as no bindings.
				if (bindings == null) {
					bindings = new Binding[0];
				}
				for (int i = 0; i < bindings.length; i++) {
					Binding binding = bindings[i];
					DiagramNode node = (DiagramNode)diagram.newInstance("Activation");
					// Each activation is wired to the binding's activation, with the element's
					// parent as context.
					DiagramHelper.attachConnection(sequence, element.getParent(), node, binding.getActivation(), context);
					control.addChild(node);
					// Storing the shape back in the binding lets later steps find the activation
					// made for it.
					binding.setResult(node);
				}
			}
		}
	}

	@Override
	protected void onFinish(ImportContext context) {

	}

}
