/*
 * Describes a public, non-static member named after its element, with a null descriptor. Its value
 * is the element's attribute model value, looked up through the owning NamedTypeModel's context.
 */
package app.codegen6;

import app.ejb4.Member;
import app.model.ModelElement3;

/*
 * Model element for named type.
 */
public class NamedTypeMember
	extends Member
{
	/**
	 * Owning model whose context getValue reads on each call.
	 */
	final NamedTypeModel owner;

	NamedTypeMember(
		final NamedTypeModel parent,
		final ModelElement3 owner
	) {
		super(owner);

		this.owner = parent;
	}

	@Override
	public String getDisplayName() {
		return getElement().getName();
	}

	@Override
	public char getKindCode() {
		return 'k';
	}

	@Override
	public String getAccess() {
		return "public";
	}

	@Override
	public Object getValue() {
		return owner.getContext().getAttributeSupport().getModelValue(getElement());
	}

	@Override
	public String getDescriptor() {
		return null;
	}

	@Override
	public boolean isStatic() {
		return false;
	}

}
