/*
 * Base for the sync updaters. It holds one UpdateContext, and each protected getter fetches a
 * sibling updater from that context on every call.
 */
package model.sync;

public abstract class ElementUpdater {

	private UpdateContext context;

	protected ElementUpdater(UpdateContext context) {
		super();
		// Every getter dereferences this context, so it must be non-null before any of them is
		// used.
		this.context = context;
	}
	
	public UpdateContext getContext() {
		return context;
	}

	protected PackageUpdater getPackageUpdater() {
		return context.getPackageUpdater();
	}

	protected ClassUpdater getClassUpdater() {
		return context.getClassUpdater();
	}

	protected OperationUpdater getOperationUpdater() {
		return context.getOperationUpdater();
	}

	protected InterfaceUpdater getInterfaceUpdater() {
		return context.getInterfaceUpdater();
	}

	protected AttributeUpdater getAttributeUpdater() {
		return context.getAttributeUpdater();
	}

	protected ArgumentUpdater getArgumentUpdater() {
		return context.getArgumentUpdater();
	}

	protected ParameterUpdater getParameterUpdater() {
		return context.getParameterUpdater();
	}
}
