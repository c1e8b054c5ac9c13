/*
 * Describes a constructor member whose body is built from the element's primary key attributes.
 * getSuffix assigns each attribute from a same-named value into its field. Its generated name is
 * the primary key name from the class code helper. It reports itself final-like, hidden, native,
 * read-only and synthetic, with null parameter names and type names.
 */
package app.codegen6;

import ejb.codedetail.ClassCodeDetail;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;

/*
 * Model element for the primary key constructor.
 */
class ConstructorMember
	extends AbstractMethodSignature
{
	final ConstructorModel owner;

	ConstructorMember(
		final ConstructorModel parent,
		final ModelElement3 owner
	) {
		super(parent, owner);

		this.owner = parent;
	}

	/**
	 * Both helpers read the owning model's synchronizer context on each call.
	 */
	private ClassWrapper getHelper() {
		return owner.synchronizer.getContext().getInstance();
	}

	private AttributeSupport getAccessor() {
		return owner.synchronizer.getContext().getAttributeSupport();
	}

	/**
	 * Get parameter name array.
	 *
	 * @return Parameter name array.
	 */
	@Override
	protected String[] parameterNames() {
		return null;
	}

	@Override
	public String getDisplayName() {
		return null;
	}

	@Override
	public String getQualifiedName() {
		return null;
	}

	@Override
	public boolean isFinalLike() {
		return true;
	}

	@Override
	public boolean isHidden() {
		return true;
	}

	@Override
	public String getSuffix() {
		String body = "";

		// Shortcuts
		final ClassCodeDetail helper = getHelper().getHelper();
		final AttributeSupport accessor = getAccessor();

		// Build body
		final ModelElement3[] attributes =
			helper.getPrimaryKeyAttributes(getElement(), accessor);
		// A null array from the helper counts as zero attributes, so the body stays the empty
		// string.
		final int length = attributes != null ? attributes.length : 0;
		if (length > 0) {
			final StringBuffer buf = new StringBuffer();

			for (int i = 0; i < length; i++) {
				final String name = attributes[i].getName();
				// For attributes id and code the body becomes "this.id = id;\nthis.code =
				// code;\n".
				buf.append("this." + name + " = " + name + ";\n");
			}

			body = buf.toString();
		}

		return body;
	}

	@Override
	public boolean isNative() {
		return true;
	}

	@Override
	public String getLabel() {
		return " This method will be overwritten during code generation.";
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public String getGeneratedName() {
		return getHelper().getHelper().getPrimaryKeyName(getElement());
	}

	@Override
	public char getKindCode() {
		return 'd';
	}

	@Override
	public boolean isSynthetic() {
		return true;
	}
}
