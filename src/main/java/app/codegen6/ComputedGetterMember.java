/*
 * Describes a getter member for a relationship end. Its type names come from the association end
 * settings and type helper of its ComputedGetterModel rather than from the attribute value, and
 * its parent element is the participant at the opposite end of the relationship. It keeps
 * GetterMember's "get" naming but returns null for value, prefix, suffix and owner, and reports
 * itself visible and not native.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.wrapper.AttributeSupport;
import app.codegen7.ModelUtil;

/*
 * Model element for a getter across a relationship end.
 */
class ComputedGetterMember
	extends GetterMember
{
	/**
	 * Same object as the constructor's parent, held with its concrete type so getSettings and
	 * getTypeHelper are reachable.
	 */
	final ComputedGetterModel computedGetterModel;

	ComputedGetterMember(
		final ComputedGetterModel parent,
		final ModelElement3 owner,
		final CodeMethod method,
		final AttributeSupport accessor,
		final char kind
	) {
		super(parent, owner, method, accessor, kind);
		
		this.computedGetterModel = parent;
	}

	@Override
	public boolean isVisible() {
		return true;
	}

	@Override
	public Object getValue() {
		// Null replaces GetterMember's attribute value with its default-data-type fallback.
		return null;
	}

	@Override
	public String getDisplayName() {
		// getQualifiedName makes the same lookup but asks for the full type name.
		return computedGetterModel.getSettings().getTypeName(getElement(), computedGetterModel.getTypeHelper());
	}

	@Override
	public String getQualifiedName() {
		return computedGetterModel.getSettings().getFullTypeName(getElement(), computedGetterModel.getTypeHelper());
	}

	@Override
	public String getPrefix() {
		return null;
	}

	@Override
	public String getSuffix() {
		return null;
	}

	@Override
	public char getKindCode() {
		return 'x';
	}

	@Override
	public String getOwner() {
		return null;
	}

	@Override
	public boolean isNative() {
		return false;
	}

	@Override
	public ModelElement3 getParentElement(
		final ModelElement3 element
	) {
		// The element must be a RelationshipEnd2; any other element throws ClassCastException.
		return ModelUtil.getOppositeEnd((RelationshipEnd2) element).getParticipant();
	}
}
