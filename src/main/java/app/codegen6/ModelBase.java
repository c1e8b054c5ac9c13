package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.MemberBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.SectionUpdater;
import app.model.wrapper.WrapperProvider;
import app.model3.ElementList;
import app.model3.Parameter2;

/**
 * Base of the generators of one EJB method parameter: the parameter at the given index is created
 * or synchronized from the member the subclass builds (createMethod, or createMember).
 */
public abstract class ModelBase extends SectionUpdater {

	protected ModelBase(ModelElement3 element, Parameter2 parameter, int index,
			ModificationTracker tracker, ElementSynchronizer context) {
		super(element, parameter, index, tracker, context);
	}


	/** The wrappers of the synchronizer this generator works for. */
	public WrapperProvider getHelper() {
		return getBuilder();
	}

	@Override
	protected final MemberBase createVisitor() {
		return createMethod();
	}

	/** The member the parameter is generated from; subclasses give this or createMember. */
	protected MemberBase createMethod() {
		return createMember();
	}

	protected MemberBase createMember() {
		throw new IllegalStateException(getClass().getName() + " gives no member");
	}

	@Override
	protected void updateSelf(Parameter2 curElement, ElementList parent) {
	}

	@Override
	protected void updateSelfWithModel(Parameter2 curElement, ModelElement3 updateHint, ElementList parent) {
	}
}
