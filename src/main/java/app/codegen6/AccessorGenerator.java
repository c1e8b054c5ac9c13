package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb.naming.NamingHelper;
import app.ejb2.EjbTypeNames;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model3.CodeMethod;
import app.model.ModelElement3;

/**
 * Generator for an entity bean's select methods (kind 'a'): the abstract "ejbSelectX" of the bean
 * class, returning the model's return type and throwing FinderException besides the model's
 * throws clause.
 */
public class AccessorGenerator extends MemberModelBase
{
	public AccessorGenerator(ModelElement3 element, CodeMethod owner, ModificationTracker tracker, ElementSynchronizer sync, char kind)
	{
		super(element, owner, tracker, sync, kind);
	}

	/** "byName" and "ByName" become "ejbSelectByName"; a name that has the prefix stays. */
	public static String toSelectName(String value)
	{
		return value.startsWith("ejbSelect") ? value : "ejbSelect" + NamingHelper.getInstance().capitalize(value);
	}

	@Override
	protected ElementBase createMember() {
		return new MethodBase(this, getModelElement(), owner.getContext().getFeature(), getKind()) {
			@Override
			public String getGeneratedName() {
				return toSelectName(getElement().getName());
			}

			@Override
			public String getOwner() {
				return resolveNames(super.getOwner(), EjbTypeNames.finderExceptions);
			}

			@Override
			public boolean isStatic() {
				return true;
			}
		};
	}
}
