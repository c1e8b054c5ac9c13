/*
 * Describes a getter member named "get" plus the capitalized element name. Its body returns the
 * same-named field, and its prefix is the attribute's visibility. Its value is the attribute's
 * model value, or the project's default data type when that is null. getSourceModel gives the
 * owner of the getter model's method, which PropertyMember.isNative compares with the return type.
 */
package app.codegen6;

import app.model3.CodeMethod;
import app.model3.ModelSynch;
import app.model.ModelElement3;
import v.settings2.ProjectSettings;
import app.model.wrapper.AttributeSupport;

/*
 * Model element for getter method.
 */
public class GetterMember
	extends PropertyMember
{
	final GetterModel getterModel;

	protected GetterMember(
		final GetterModel parent,
		final ModelElement3 owner,
		final CodeMethod method,
		final AttributeSupport accessor,
		final char kind
	) {
		super(parent, owner, method, accessor, kind);

		this.getterModel = parent;
	}

	@Override
	public String getAccessorPrefix() {
		return "get";
	}

	@Override
	public Object getValue() {
		Object value = accessor.getModelValue(getElement());

		// Fall back to the default data type.
		if (value == null) {
			value = ProjectSettings.getDataType();
		}

		return value;
	}

	@Override
	public String getPrefix() {
		return accessor.getVisibility(getElement());
	}

	@Override
	public String getSuffix() {
		// For an element named total the body is "return this.total;".
		return "return this." + getElement().getName() + ";";
	}

	@Override
	protected ModelSynch getSourceModel() {
		// A model without a method yields null, which PropertyMember.isNative treats as native.
		return getterModel.getMethod() != null
			? getterModel.getMethod().getOwner3()
			: null;
	}

	@Override
	public char getKindCode() {
		return 'g';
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
