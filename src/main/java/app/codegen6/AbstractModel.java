package app.codegen6;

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
	}

	protected final ClassWrapper getClassHelper() {
		return context.getContext().getInstance();
	}

	/**
	 * This and finishUpdate are final no-ops, so subclasses cannot create or finish elements
	 * through the updater.
	 */
	@Override
	protected final void createNew(
		final Namespace parent,
		final ModelElement3 owner,
		final ElementList defaultJBuilderType
	) {}

	@Override
	protected final void finishUpdate(
		final Namespace parent,
		final ElementList defaultJBuilderType
	) {}

	/**
	 * Always reports external, and subclasses cannot change that.
	 */
	@Override
	public final boolean isExternal() {
		return true;
	}
}
