package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb.naming.NamingHelper;
import app.ejb2.EjbTypeNames;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model13.NamePair;
import app.model3.CodeMethod;
import app.model.ModelElement3;

/**
 * Generator for a bean's create methods (kind 'm'): "createX" on the home interfaces, returning
 * the remote or local interface, and "ejbCreateX" in the bean class, returning the primary key of
 * an entity bean or void for a session bean (NamingHelper.buildSignature); the create exceptions
 * are merged into the model's throws clause.
 */
public class CreateMethodGenerator extends MemberModelBase
{
	public CreateMethodGenerator(ModelElement3 element, CodeMethod owner, ModificationTracker tracker, ElementSynchronizer sync, char kind)
	{
		super(element, owner, tracker, sync, kind);
	}

	@Override
	protected ElementBase createMember() {
		final NamingHelper naming = NamingHelper.getInstance();
		return new MethodBase(this, getModelElement(), owner.getContext().getFeature(), getKind()) {
			private NamePair type;

			private NamePair type() {
				if (type == null) {
					type = naming.buildSignature(getElement().getParent(), getKind(), owner.getContext());
				}
				return type;
			}

			@Override
			public Object getValue() {
				return null;
			}

			@Override
			public String getDisplayName() {
				return type().getFirst();
			}

			@Override
			public String getQualifiedName() {
				return type().getSecond();
			}

			@Override
			public String getOwner() {
				String[] exceptions = (getKind() == 'h') ? EjbTypeNames.createRemoteExceptions : EjbTypeNames.createSqlExceptions;
				return resolveNames(super.getOwner(), exceptions);
			}

			@Override
			protected boolean isSuffixRequired() {
				return !naming.isHomeOrOperation(getKind());
			}
		};
	}
}
