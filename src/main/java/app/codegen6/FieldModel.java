/*
 * Creates the field member that SetterModel and ComputedSetterModel run over a code method.
 * createMember looks up the attribute support from the context and hands it to a FieldMember,
 * which reads the field's name, value and visibility through it.
 */
package app.codegen6;

import app.model3.Parameter2;
import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;
import app.model.importer2.ElementSynchronizer;

/*
 * Helper class for creating field.
 */
public class FieldModel
	extends ModelBase
{
	/**
	 * Constructor.
	 */
	public FieldModel(
		final ModelElement3 owner,
		final Parameter2 parent,
		final int order,
		final ModificationTracker tracker,
		final ElementSynchronizer context
	) {
		super(owner, parent, order, tracker, context);
	}

	@Override
	protected MemberBase createMember() {
		// Looked up on each call, so each member gets the attribute support the context holds at
		// creation time.
		final AttributeSupport accessor = context.getContext().getAttributeSupport();
		return new FieldMember(
			this, getModelElement(), accessor
		);
	}
}
