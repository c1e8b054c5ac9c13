package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.ElementBase;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.OperationUpdater;
import app.model3.CodeMethod;
import app.model3.ElementList;

/**
 * Base of the generators of one EJB method: the operation is created or synchronized from the
 * element the subclass builds (createElement, or createMember) for the bean kind it was made for.
 */
public abstract class MemberModelBase extends OperationUpdater {

	protected final ElementSynchronizer owner;
	protected final ElementSynchronizer synchronizer;
	private final char kind;

	protected MemberModelBase(ModelElement3 element, CodeMethod method, ModificationTracker tracker,
			ElementSynchronizer synchronizer, char kind) {
		super(element, method, tracker, synchronizer);
		this.owner = synchronizer;
		this.synchronizer = synchronizer;
		this.kind = kind;
	}


	/** The operation this generator writes. */
	public CodeMethod getMethod() {
		return getElement();
	}

	/** The body the operation already has; a generated method without one is written native. */
	public String getDefaultValue() {
		return getMethod() == null ? null : getMethod().getBody();
	}

	public char getKind() {
		return kind;
	}

	@Override
	protected final ElementBase createHelper() {
		return createElement();
	}

	/** The element the operation is generated from; subclasses give this or createMember. */
	protected ElementBase createElement() {
		return createMember();
	}

	protected ElementBase createMember() {
		throw new IllegalStateException(getClass().getName() + " gives no element");
	}

	@Override
	protected void updateOperations(CodeMethod self, ElementList updates) {
	}

	@Override
	protected void updateOperationWith(CodeMethod self, ModelElement3 src, ElementList updates) {
	}
}
