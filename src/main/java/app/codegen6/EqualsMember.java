package app.codegen6;

import java.util.StringTokenizer;

import ejb.codedetail.ClassCodeDetail;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.AttributeSupport;
import app.model.wrapper.ClassWrapper;

/*
 * Model element for equals() method.
 */
class EqualsMember
	extends AbstractMethodSignature
{
	final EqualsModel owner;

	private final String typeName;

	private ClassWrapper getHelper() {
		return owner.synchronizer.getContext().getInstance();
	}

	private AttributeSupport getAccessor() {
		return owner.synchronizer.getContext().getAttributeSupport();
	}

	EqualsMember(
		final EqualsModel parent,
		final ModelElement3 owner
	) {
		super(parent, owner);

		this.owner = parent;

		// The primary key type name is captured once at construction; later renames of the element
		// are not reflected in the generated body.
		this.typeName = getHelper().getHelper().getPrimaryKeyName(owner);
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
		return "equals";
	}

	@Override
	public String getDisplayName() {
		return "boolean";
	}

	@Override
	public String getQualifiedName() {
		return "boolean";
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
		// Tokens are returned along with delimiters, so each '$' and '#' arrives as its own token
		// and everything else is copied unchanged.
		StringBuffer buf = new StringBuffer();

		// '$' stands for the primary key type name, '#' for the comparisons.
		StringTokenizer tok = new StringTokenizer(equalsTemplate, "$#", true);
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			if ("$".equals(token)) {
				token = typeName;
			} else if ("#".equals(token)) {
				token = buildComparisons();
			}
			buf.append(token);
		}

		return buf.toString();
	}

	/**
	 * Template for the generated body. Each '$' is replaced by the key type name and '#' by the
	 * comparison lines; for type "Key" the cast line reads "final Key otherKey = (Key) other;".
	 */
	final String equalsTemplate = "boolean equal = false;\n"
		+ "if (other instanceof $) {\n"
		+ "\tfinal $ other$ = ($) other;\n"
		+ "\tboolean areEqual = true;#\n"
		+ "\n"
		+ "\tequal = areEqual;"
		+ "}\n"
		+ "return equal;";

	/**
	 * Build comparison expressions.
	 *
	 * @return Comparison expressions.
	 */
	public String buildComparisons() {
		// Start with nothing and change if we have some comparisons.
		String buf = "";

		// Shortcuts
		final ClassCodeDetail helper = getHelper().getHelper();
		final AttributeSupport accessor = getAccessor();
		final ModelElement3 element = getElement();

		// Get primary key values
		final ModelElement3[] attributes =
			helper.getPrimaryKeyAttributes(element, accessor);
		// A null attribute array is treated like an empty one, and no comparisons are produced.
		final int attributeCount = attributes != null ? attributes.length : 0;
		if (attributeCount > 0) {
			final StringBuffer sb = new StringBuffer();

			for (int i = 0; i < attributeCount; i++) {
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

				// Add the comparison.
				final String rhs;
				if (primitive) {
					// Known data types are compared with ==, e.g. "areEqual &= (otherKey.id ==
					// id);".
					rhs = "(other" + typeName + "." + name + " == " + name + ");\n";
				} else {
					// Other types are compared with equals(), which throws at runtime if the other
					// object's field is null.
					rhs = "other" + typeName + "." + name + ".equals(" + name + ");\n";
				}
				sb.append("areEqual &= " + rhs);
			}

			// With no key attributes the result stays empty, and the generated method compares
			// only the type.
			buf = sb.toString();
		}

		return buf;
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
	public char getKindCode() {
		return 'q';
	}
}
