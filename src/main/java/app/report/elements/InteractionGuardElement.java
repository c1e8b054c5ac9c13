/*
 * Details section that passes every property to the base writer except the "guard" of an
 * "InteractionOperand". That guard is resolved to a model element and rendered as a
 * GuardConstraintElement row labelled with the localized property name.
 */
package app.report.elements;

import app.report.export.ReportContext;
import app.welbeno.ElementText;
import app.model.ModelElement3;
import app.model.ModelProperty;
import report.table.TableBuilder;
import app.doc.tables.ElementDetails;

/**
 * Element details that show an interaction operand's guard as a nested table.
 */
class InteractionGuardElement extends ElementDetails {

	public InteractionGuardElement(ReportContext params) {
		super(params);
	}

	@Override
	protected boolean writeExtraProperty(ModelElement3 owner, ModelProperty p, TableBuilder table, ReportContext params) {
		String propertyName = p.getName();
		// The check needs a non-null owner, model type "InteractionOperand" and the property name
		// "guard"; every other case goes to the base writer.
		if (owner != null && "InteractionOperand".equals(owner.getModelType()) && "guard".equals(propertyName)) {
			ModelElement3 guard = owner.getModelPropertyAsMetaModelElement(propertyName);
			if (guard != null) {
				String labelText = ElementText.localizeLabel(propertyName);
				table.addComponentRow(labelText, new GuardConstraintElement(this, guard, params));
			}
			// The method returns true even when the guard is absent, so the base writer never
			// outputs a raw guard property.
			return true;
		} else {
			return super.writeExtraProperty(owner, p, table, params);
		}
	}
}
