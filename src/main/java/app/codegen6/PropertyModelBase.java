package app.codegen6;

import app.model3.CodeMethod;
import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;
import app.model.importer2.ElementSynchronizer;

/*
 * Base class for property helpers (methods).
 */
abstract class PropertyModelBase
	extends MemberModelBase
{
	/**
	 * Default constructor.
	 */
	protected PropertyModelBase(
		final ModelElement3 owner,
		final CodeMethod method,
		final ModificationTracker tracker,
		final ElementSynchronizer context,
		final char kind
	) {
		super(owner, method, tracker, context, kind);
	}

	/**
	 * Final, so every property model builds its member through the createPropertyMember hook.
	 */
	@Override
	protected final ElementBase createMember() {
		final ModelElement3 element = getModelElement();
		// The attribute support is looked up fresh on each call, through the synchronizer's
		// context.
		final AttributeSupport accessor = synchronizer.getContext().getAttributeSupport();

		// The method may be null; subclasses must accept a null method.
		return createPropertyMember(element, getElement(), accessor);
	}

	/**
	 * Create property member.
	 *
	 * @param element Element to base the member on.
	 * @param method Method from which to derive references to data types.
	 * @param accessor Attribute support.
	 * @return Property model element.
	 */
	protected abstract ElementBase createPropertyMember(
		ModelElement3 element, CodeMethod method, AttributeSupport accessor
	);
}
