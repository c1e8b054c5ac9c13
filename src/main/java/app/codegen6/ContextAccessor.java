package app.codegen6;

import app.ejb4.Member;
import app.model.ModelElement3;

/**
 * The field a bean keeps its container context in ("private javax.ejb.EntityContext ctx"): the
 * subclass names the field, its type and the kind code of the context.
 */
public abstract class ContextAccessor extends Member {

	protected ContextAccessor(ClassModelBase owner, ModelElement3 element) {
		super(element);
	}

	public abstract String contextName();

	public abstract String typeName();

	public abstract String qualifiedTypeName();

	public abstract char typeCode();

	@Override
	public String getDisplayName() {
		return contextName();
	}

	@Override
	public String getAccess() {
		return "private";
	}

	@Override
	public boolean isStatic() {
		return false;
	}

	/** The type by its qualified name; getValueName then gives that name too. */
	@Override
	public Object getValue() {
		return qualifiedTypeName();
	}

	@Override
	public String getDescriptor() {
		return null;
	}

	@Override
	public char getKindCode() {
		return typeCode();
	}
}
