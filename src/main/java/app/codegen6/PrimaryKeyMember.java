/*
 * Describes a static member named primaryKey, with null value and descriptor. Its type names come
 * from the class code helper: the display name is the element's primary key name, and the
 * qualified name is the same name asked for as a full path.
 */
package app.codegen6;

import app.ejb4.MemberBase;
import app.model.ModelElement3;

/*
 * Model element for primary key class declaration.
 */
class PrimaryKeyMember
	extends MemberBase
{
	final PrimaryKeyModel owner;

	/**
	 * Constructor.
	 *
	 * @param parent Parent element.
	 * @param owner The model element.
	 */
	protected PrimaryKeyMember(
		final PrimaryKeyModel parent,
		final ModelElement3 owner
	) {
		super(owner);
		
		this.owner = parent;
	}

	@Override
	public String getMemberName() {
		return "primaryKey";
	}

	@Override
	public boolean isStatic() {
		return true;
	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return owner.getHelper()
			.getInstance()
			.getHelper()
			.getPrimaryKeyName(getElement());
	}

	@Override
	public String getQualifiedName() {
		// Named local that gives the meaning of the true argument passed to getPrimaryKeyName.
		final boolean asFullPath = true;

		return owner.getHelper()
			.getInstance()
			.getHelper()
			.getPrimaryKeyName(getElement(), asFullPath);
	}

	@Override
	public String getDescriptor() {
		return null;
	}

	@Override
	public char getKindCode() {
		return 'c';
	}
}
