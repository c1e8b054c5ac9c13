/*
 * Extends interaction operand import by copying the operand's guard expression into its
 * InteractionConstraint specification.
 */
package app.uml.interaction;

import app.xmi.DiagramSpecMarker;
import app.xmi.uml.InteractionOperandImporter;
import app.model.InteractionConstraint;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.model.ModelProperty;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlElement;
import app.xml.XmlText2;
import app.diagram12.DiagramContext;

public class OperandGuardMapper extends InteractionOperandImporter implements DiagramSpecMarker {

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		ModelElement3 core = super.createCore(handle, owner, owningProperty, context);
		if (core instanceof InteractionOperand) {
			InteractionOperand operand = (InteractionOperand) core;
			// The guard body lies at the end of this nested path, and the null checks below cover
			// a missing step or a missing text node.
			XmlElement element = XmiContentLocator.locate(handle, new String[] {
					"UML:InteractionOperand.guard",
					"UML:InteractionConstraint",
					"UML:Constraint.specification",
					"UML:Expression",
					"UML:Expression.body",
			});
			if (element != null) {
				XmlText2 text = element.getText(0);
				if (text != null) {
					String value = text.getValue();
					// Empty or null text leaves the operand's constraint untouched.
					if (value != null && value.length() > 0) {
						InteractionConstraint guard = operand.getConstraint();
						// An existing constraint is reused. Otherwise a new InteractionConstraint
						// is created through the project factory, marked dirty and attached before
						// the specification is set.
						if (guard == null) {
							guard = (InteractionConstraint) context.getProject().getFactory().createByName("InteractionConstraint");
							context.markDirty(guard);
							operand.setConstraint(guard);
						}
						guard.setSpecification(value);
					}
				}
			}
			operand.getConstraint();
		}
		return core;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		super.resolveReferences(context);
	}
}
