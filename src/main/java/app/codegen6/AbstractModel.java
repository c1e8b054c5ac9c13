package app.codegen6;

import app.ejb4.ComponentBase;

import app.model3.ElementList;
import app.model3.Namespace;
import app.codesync.ModificationTracker;
import app.model.ModelElement3;
import app.model.wrapper.ClassWrapper;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.ModelElementUpdater;

/*
 * Base element for model elements.
 */
public abstract class AbstractModel
	extends ModelElementUpdater
{
	AbstractModel(
		final ModelElement3 owner,
		final Namespace parent,
		final ModificationTracker tracker,
		final ElementSynchronizer context
	) {
		super(owner, parent, tracker, context);
		this.owner = context;
	}

	protected final ElementSynchronizer owner;


	@Override
	protected final ComponentBase createHelper() {
		return createComponent();
	}

	/** The bean component the class is generated from; subclasses give this or createElement. */
	protected ComponentBase createComponent() {
		return createElement();
	}

	protected ComponentBase createElement() {
		throw new IllegalStateException(getClass().getName() + " gives no component");
	}

	protected final ClassWrapper getClassWrapper() {
		return context.getContext().getClassWrapper();
	}

	/**
	 * This and updateClass are final no-ops, so subclasses cannot create or finish elements
	 * through the updater.
	 */
	@Override
	protected final void updateClassWith(
		final Namespace parent,
		final ModelElement3 owner,
		final ElementList defaultJBuilderType
	) {}

	@Override
	protected final void updateClass(
		final Namespace parent,
		final ElementList defaultJBuilderType
	) {}

	/**
	 * Always reports external, and subclasses cannot change that.
	 */
	public final boolean isExternal() {
		return true;
	}
}
