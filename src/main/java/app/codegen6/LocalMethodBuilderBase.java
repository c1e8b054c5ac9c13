package app.codegen6;

import app.model.ModelElement3;
import app.model.wrapper.FeatureWrapper;

/**
 * A create method of a local home interface: its return value is computed by the subclass,
 * by default the class that declares the bean's operation.
 */
public abstract class LocalMethodBuilderBase extends MethodBase {

	protected LocalMethodBuilderBase(MemberModelBase owner, ModelElement3 element, FeatureWrapper helper, char kind) {
		super(owner, element, helper, kind);
	}

	@Override
	public final Object getValue() {
		return computeValue();
	}

	protected Object computeValue() {
		return buildValue();
	}

	/** The bean class that the operation belongs to. */
	protected final Object buildValue() {
		return getElement().getParent();
	}
}
