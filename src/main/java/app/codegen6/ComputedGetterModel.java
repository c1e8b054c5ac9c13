/*
 * Builds the getter model for a computed value, making its property member a ComputedGetterMember.
 * It also exposes the association end settings and type helper that the member uses for its type
 * names. Both accessors read the synchronizer's context on each call, so they return whatever that
 * context holds at the time.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.codesync.ModificationTracker;
import ejb.codedetail.ClassCodeDetail;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.wrapper.AssociationEndSupport;
import app.model.wrapper.AttributeSupport;
import app.model.importer2.ElementSynchronizer;

/*
 * Model element for getter method for a computed data value.
 */
public class ComputedGetterModel
	extends GetterModel
{
	public ComputedGetterModel(
		final ModelElement3 owner,
		final CodeMethod method,
		final ModificationTracker tracker,
		final ElementSynchronizer context,
		final char kind
	) {
		super(owner, method, tracker, context, kind);
	}

	@Override
	protected ElementBase createPropertyMember(
		final ModelElement3 parent,
		final CodeMethod method,
		final AttributeSupport accessor
	) {
		// The member is given getModelElement() rather than the parent argument, and this model's
		// own kind.
		return new ComputedGetterMember(this, getModelElement(), method, accessor, getKind());
	}

	/**
	 * Get association end settings.
	 *
	 * @return Settings.
	 */
	final AssociationEndSupport getSettings() {
		return synchronizer.getContext().getAssociationEndSupport();
	}

	/**
	 * Get settings for the type.
	 *
	 * @return Helper.
	 */
	final ClassCodeDetail getTypeHelper() {
		return synchronizer.getContext().getInstance().getHelper();
	}
}
