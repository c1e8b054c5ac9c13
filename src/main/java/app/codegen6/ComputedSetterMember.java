/*
 * Describes a setter member for a relationship end. It keeps SetterMember's naming and value, but
 * returns null for suffix and owner and reports itself not native. Its parent element is the
 * participant at the opposite end of the relationship.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.wrapper.AttributeSupport;
import app.codegen7.ModelUtil;

/*
 * Model element for a setter across a relationship end.
 */
class ComputedSetterMember
	extends SetterMember
{
	/**
	 * Same object as the constructor's parent, held with its concrete type.
	 */
	final ComputedSetterModel computedSetterModel;

	protected ComputedSetterMember(
		final ComputedSetterModel parent,
		final ModelElement3 owner,
		final CodeMethod method,
		final AttributeSupport accessor,
		final char kind
	) {
		super(parent, owner, method, accessor, kind);
		
		this.computedSetterModel = parent;
	}

	@Override
	public String getSuffix() {
		// Null replaces the assignment body that SetterMember.getSuffix would build.
		return null;
	}

	@Override
	public char getKindCode() {
		return 'y';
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
