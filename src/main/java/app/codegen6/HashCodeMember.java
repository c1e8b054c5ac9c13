package app.codegen6;

import ejb.codedetail.ClassCodeDetail;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;

/*
 * Model element for hashCode() method.
 */
class HashCodeMember
	extends AbstractMethodSignature
{
	private final String valueExpr;

	final HashCodeModel owner;

	private ClassWrapper getHelper() {
		return owner.synchronizer.getContext().getInstance();
	}

	private AttributeSupport getAccessor() {
		return owner.synchronizer.getContext().getAttributeSupport();
	}

	HashCodeMember(
		final HashCodeModel parent,
		final ModelElement3 owner
	) {
		super(parent, owner);

		this.owner = parent;

		// The primary key name is computed once at construction and never read afterwards.
		this.valueExpr = getHelper().getHelper().getPrimaryKeyName(owner);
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
	public String getGeneratedName() {
		return "hashCode";
	}

	@Override
	public String getDisplayName() {
		return "int";
	}

	@Override
	public String getQualifiedName() {
		return "int";
	}

	@Override
	public char getKindCode() {
		return 'H';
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
	public String getLabel() {
		return " This method will be overwritten during code generation.";
	}

	@Override
	public String getSuffix() {
		StringBuffer buffer = new StringBuffer();

		String hashLines = buildHashLines();
		// An empty or whitespace-only result falls back to super.hashCode(), so a key with no
		// attributes still compiles.
		if (hashLines == null || hashLines.trim().length() == 0) {
			buffer.append("return super.hashCode();\n");
		} else {
			buffer.append("int value = 0;\n\n");
			buffer.append(hashLines);
			buffer.append("\nreturn value;\n");
		}

		return buffer.toString();
	}

	/**
	 * Build hash code lines.
	 *
	 * @return Hash code lines.
	 */
	public String buildHashLines() {
		// Start with nothing and change if we have some hash code lines.
		String hashLines = "";

		final ClassCodeDetail helper = getHelper().getHelper();
		final AttributeSupport accessor = getAccessor();
		final ModelElement3 element = getElement();

		// Get primary key values
		final ModelElement3[] attributes =
			helper.getPrimaryKeyAttributes(element, accessor);
		// A null attribute array counts as zero attributes, which leads to the super.hashCode()
		// fallback.
		final int length = attributes != null ? attributes.length : 0;
		if (length > 0) {
			final StringBuffer buf = new StringBuffer();

			for (int i = 0; i < length; i++) {
				final ModelElement3 a = attributes[i];
				final String name = a.getName();

				// Test for a known data type:
				//
				// 1. Type is a String -> known if the repository has it.
				// 2. Type is a model element -> known if it is a DataType.
				// 3. Without a type the default data type is used.
				boolean primitive = false;
				// A null model value falls back to the project default type before the known-type
				// test.
				Object type = accessor.getModelValue(a);
				if (type == null) {
					type = ProjectSettings.getDataType();
				}
				if (type instanceof String) {
					primitive =
						element.getModelRepository().findElement((String) type)
							!= null;
				} else if (type instanceof ModelElement3) {
					primitive = "DataType".equals(((ModelElement3) type).getModelType());
				}

				// Values of a known data type are hashed through their string form.
				final String rhs;
				if (primitive) {
					// Known types are hashed through String.valueOf, which also works for
					// primitives that have no hashCode method, e.g. "value +=
					// String.valueOf(id).hashCode();".
					rhs = "String.valueOf(" + name + ").hashCode()";
				} else {
					// Other types call hashCode directly, which throws in the generated code if
					// the field is null.
					rhs = name + ".hashCode()";
				}
				buf.append("value += " + rhs + ";\n");
			}

			hashLines = buf.toString();
		}

		return hashLines;
	}
}
