package app.persist;

import app.model3.CodeMethod;
import app.model3.Namespace;
import app.base3.Sink;
import app.util.Logger;
import app.codegen7.ModelLookup;
import app.model.ModelElement3;
import model.sync.ModelSyncer;
import model.sync.UpdateContext;
import app.codesync.ModificationTracker;
import app.sync.apply.OperationUpdater;
import app.model.wrapper.WrapperProvider;
import app.model.wrapper.FeatureWrapper;

/**
 * Base class for operation updaters that hand the change over to a {@link Performer}.
 */
abstract class BasePerformer extends OperationUpdater
{	
	private UpdateContext descriptor;
	protected Performer performer;
	
	protected ModelSyncer getContext()
	{
		return descriptor.getModelUpdater();
	}
	
	protected BasePerformer(CodeMethod operation, ModelElement3 elem, ModificationTracker manager, UpdateContext descriptor)
	{
		super(operation, elem, manager, descriptor);
		this.descriptor = descriptor;
	}
	
	protected WrapperProvider getRepository()
	{
		return getContext().getStore();
	}	
	
	@Override
	public void applyChange(ModelElement3 p, boolean pending,  Sink sink)
	{
		// Resolved lazily on each call, so the concrete performer is built on first use and reused
		// after that.
		Performer pfm = getPerformer();
		pfm.perform(p, pending, sink);
	}
	
	protected boolean hasFinder(CodeMethod ejbMethod, ModelElement3 p)
	{
		boolean ret = false;
		
		// Returns false when no bean class is found for p, without looking up parameter types.
		Namespace clsElem = findBean(p);
		if(clsElem != null)
		{
			String[] paramTypes = ModelLookup.paramTypeNames(ejbMethod);				
			ret = ModelLookup.findInstanceMethod(ejbMethod.getName(), paramTypes, clsElem) != null;
		}	
		
		return ret;
	}
	
	protected Namespace findBean(ModelElement3 p)
	{
		Object ret = null;		
		
		// The bean is the block among p's blocks whose value matches the root package of this
		// operation.
		ret = ModelLookup.findBlockByValue(this.getRepository().getClassWrapper().getLookup().findBlocks(p, true), ModelLookup.findRootPackage(getOperation()));
		
		return (Namespace)ret;
	}	
	
	protected abstract Performer getPerformer();
	
	/**
	 * Fallback for kinds that have no dedicated performer; it does nothing in perform and logs a
	 * warning on every call.
	 */
	protected Performer getDefaultPerformer()
	{
		if(defaultPerformer == null)
		{
			defaultPerformer = new DefaultPerformer(this, null);
		}
		
		Logger.warn("should not use default performer..." + this.getOperation().getMethodName());
		
		return defaultPerformer;
	}
	
	/**
	 * Static, so one instance is shared by every updater, and its owner is whichever updater
	 * created it first.
	 */
	private static Performer defaultPerformer;

	@Override
	protected void syncOperation(ModelElement3 p, CodeMethod ejbMethod, ModelSyncer ctx)
	{
		// Whether parameters sync as flagged follows the pending state of the current performer.
		ctx.syncParameterFlagged(p, ejbMethod, this.getCodeContext(), getPerformer().isPending());
	}

	/** The operation this updater applies to the model. */
	public CodeMethod getOperation()
	{
		return getElement();
	}

	/** The class that declares the operation. */
	protected Namespace getNamespace()
	{
		return (Namespace) getOperation().getOwnerElement();
	}

	protected FeatureWrapper getWrapper()
	{
		return getRepository().getFeatureWrapper();
	}

	/** Hands a change on to this updater, as the performer of another updater does. */
	public void forward(ModelElement3 p, boolean pending, Sink sink)
	{
		applyChange(p, pending, sink);
	}

	public void applyChangeAs(ModelElement3 p, boolean pending, Sink sink, char state)
	{
		applyKind(p, pending, sink, state);
	}
}
