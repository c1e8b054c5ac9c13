/*
 * Describes a setter member named "set" plus the capitalized element name, whose value is always
 * "void" and whose body assigns the same-named argument to the field. getSourceModel gives the
 * type of the method's first parameter, which PropertyMember.isNative compares with the
 * attribute's type. It is read-only and has no prefix, label or title.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.model3.ModelSynch;
import app.model3.ParameterSynch;
import app.model.ModelElement3;
import app.model.wrapper.AttributeSupport;

/*
 * Model element for setter method.
 */
public class SetterMember
	extends PropertyMember
{
	final SetterModel setterModel;

	protected SetterMember(
		final SetterModel parent,
		final ModelElement3 owner,
		final CodeMethod method,
		final AttributeSupport accessor,
		final char kind
	) {
		super(parent, owner, method, accessor, kind);

		this.setterModel = parent;
	}

	@Override
	public String getAccessorPrefix() {
		return "set";
	}

	@Override
	public Object getValue() {
		return "void";
	}

	@Override
	public String getPrefix() {
		return null;
	}

	@Override
	public String getSuffix() {
		String name = getElement().getName();
		// For an element named total the body is "this.total = total;".
		return "this." + name + " = " + name + ";";
	}

	@Override
	protected ModelSynch getSourceModel() {
		ParameterSynch model = null;

		// Requires the setter model to hold a method. A method with no parameters gives null,
		// which isNative treats as native.
		final CodeMethod method = setterModel.getMethod();
		if (method.getParameterCount() > 0) {
			model = method.getParameterAt(0).getType();
		}

		return model;
	}

	@Override
	public char getKindCode() {
		return 'h';
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}
}
