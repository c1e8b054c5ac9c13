package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb4.Member;
import app.model.ModelElement3;
import app.model.importer2.ElementSynchronizer;
import app.model.updater.AttributeUpdater;
import app.model.wrapper.WrapperProvider;
import app.model3.ElementList;
import app.model3.SyncableField;

/**
 * Base of the generators of one EJB field: the field is created or synchronized from the member
 * the subclass builds (createMethod, or createMember) for the bean kind it was made for.
 */
public abstract class ClassModelBase extends AttributeUpdater {

	protected final ElementSynchronizer synchronizer;
	private final char kind;

	protected ClassModelBase(ModelElement3 element, SyncableField field, ModificationTracker tracker,
			ElementSynchronizer synchronizer, char kind) {
		super(element, field, tracker, synchronizer);
		this.synchronizer = synchronizer;
		this.kind = kind;
	}


	/** The wrappers of the synchronizer this generator works for. */
	public WrapperProvider getContext() {
		return context.getContext();
	}

	public char getKind() {
		return kind;
	}

	@Override
	protected final Member createHelper() {
		return createMethod();
	}

	/** The member the field is generated from; subclasses give this or createMember. */
	protected Member createMethod() {
		return createMember();
	}

	protected Member createMember() {
		throw new IllegalStateException(getClass().getName() + " gives no member");
	}

	@Override
	protected void updateAttributeList(SyncableField self, ElementList updates) {
	}

	@Override
	protected void updateAttributeListWith(SyncableField self, ModelElement3 src, ElementList updates) {
	}
}
