/*
 * Describes a field getter member named after its element, with null value and descriptor.
 * getDataType reads the attribute's model value through the owning model's context. It falls back
 * to the project's default data type when that value is null.
 */
package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;

/*
 * Model element for field getter method.
 */
class FieldGetterMember
	extends MemberBase
{
	/**
	 * Owning model whose context supplies the attribute support that getDataType reads.
	 */
	final FieldGetterModel owner;

	protected FieldGetterMember(
		final FieldGetterModel parent,
		final ModelElement3 member
	) {
		super(member);

		this.owner = parent;
	}

	@Override
	public String getMemberName() {
		return getElement().getName();
	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public String getDescriptor() {
		return null;
	}

	public Object getDataType() {
		Object value = owner.context.getContext().getAttributeSupport().getModelValue(getElement());

		// Fall back to the default data type.
		if (value == null) {
			value = ProjectSettings.getDataType();
		}

		return value;
	}

	@Override
	public char getKindCode() {
		return 'k';
	}

	@Override
	public boolean isStatic() {
		return false;
	}
}
