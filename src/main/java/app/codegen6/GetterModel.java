/*
 * Builds getter models on PropertyModelBase, whose createMember looks up the attribute support and
 * calls createPropertyMember. Here that call yields a GetterMember carrying this model, the given
 * element, method and accessor, and this model's kind.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;
import app.model.importer2.ElementSynchronizer;

/*
 * Helper class for creating getter method.
 */
public class GetterModel
	extends PropertyModelBase
{
	/**
	 * Constructor.
	 */
	public GetterModel(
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
		return new GetterMember(this, parent, method, accessor, getKind());
	}
}
