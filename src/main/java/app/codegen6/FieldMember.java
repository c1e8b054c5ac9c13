package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ModelWrapper;

/*
 * Model element for adding field with name and type matching parameter in
 * setXXX() method.
 */
public class FieldMember
	extends MemberBase
{
	private AttributeSupport accessor;

	final FieldModel owner;

	protected FieldMember(
		final FieldModel parent,
		final ModelElement3 member,
		final ModelWrapper accessor
	) {
		super(member);

		this.owner = parent;

		// The constructor takes the wider wrapper type and casts it, so any other implementation
		// throws ClassCastException here.
		this.accessor = (AttributeSupport) accessor;
	}

	/**
	 * Get naming expression.
	 *
	 * @return The name.
	 */
	@Override
	public String getMemberName() {
		// The field name comes from the attribute support, so it may differ from the element's
		// name.
		return accessor.getName(getElement());
	}

	@Override
	public boolean isStatic() {
		return false;
	}

	@Override
	public Object getValue() {
		return accessor.getModelValue(getElement());
	}

	@Override
	public String getDescriptor() {
		return accessor.getVisibility(getElement());
	}

	@Override
	public char getKindCode() {
		return 'p';
	}
}
