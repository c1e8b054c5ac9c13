package app.codegen6;

import app.codegen7.ModelUtil;
import app.ejb.naming.NamingHelper;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.wrapper.FeatureWrapper;
import v.settings2.ProjectSettings;

/**
 * A create method of a bean, read from its model operation through the feature wrapper: named
 * "createX" on the home interfaces and "ejbCreateX" in the bean class (NamingHelper's rule).
 */
public abstract class MethodBase extends ElementBase {

	private final FeatureWrapper helper;
	private final char kind;

	protected MethodBase(MemberModelBase owner, ModelElement3 element, FeatureWrapper helper, char kind) {
		super(element);
		this.helper = helper;
		this.kind = kind;
	}

	protected final FeatureWrapper getFeature() {
		return helper;
	}

	@Override
	public String getGeneratedName() {
		return NamingHelper.getInstance().buildCreateName(getElement(), kind);
	}

	/** Whether the method is written with a body (an empty suffix) rather than none. */
	protected boolean isSuffixRequired() {
		return false;
	}

	@Override
	public String getSuffix() {
		return isSuffixRequired() ? "" : null;
	}

	@Override
	public String getDescriptor() {
		return helper.getVisibility(getElement());
	}

	@Override
	public String getOwner() {
		return helper.getThrowsClause(getElement());
	}

	@Override
	public boolean isVisible() {
		return false;
	}

	@Override
	public Object getValue() {
		return helper.getReturnTypeValue(getElement());
	}

	@Override
	public String getDisplayName() {
		Object value = getValue();
		if (value instanceof ModelElement3) {
			return ((ModelElement3) value).getName();
		}
		return value instanceof String ? (String) value : ProjectSettings.getReturnType();
	}

	@Override
	public String getQualifiedName() {
		Object value = getValue();
		if (value instanceof ModelElement3) {
			return ModelUtil.getQualifiedName((ModelElement3) value);
		}
		return value instanceof String ? (String) value : ProjectSettings.getReturnType();
	}

	@Override
	public String getPrefix() {
		return helper.getTypeModifier(getElement());
	}

	@Override
	public boolean isNative() {
		return false;
	}

	@Override
	public String getLabel() {
		return helper.getDocumentation(getElement());
	}

	@Override
	public String getTitle() {
		return helper.getReturnTypeDocumentation(getElement());
	}

	@Override
	public char getKindCode() {
		return kind;
	}

	@Override
	public ModelElement3 getParentElement(ModelElement3 parentClass) {
		return parentClass.getParent();
	}
}
