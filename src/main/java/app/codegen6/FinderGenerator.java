/*
 * Builds FinderMethod members from the context's FeatureWrapper and the generator's kind. It also
 * offers static helpers that turn a method name into find or ejbFind form. The prefix checks
 * against find and ejbfind are case-insensitive, but the inner find test in toEjbFindName is
 * case-sensitive.
 */
package app.codegen6;

import app.codesync.ModificationTracker;
import app.ejb.naming.NamingHelper;
import app.ejb4.ElementBase;
import app.model.importer2.ElementSynchronizer;
import app.model.wrapper.FeatureWrapper;
import app.model3.CodeMethod;
import app.model.ModelElement3;

public class FinderGenerator extends MemberModelBase
{
	public FinderGenerator(ModelElement3 element, CodeMethod owner, ModificationTracker tracker, ElementSynchronizer sync, char kind)
	{
		super(element, owner, tracker, sync, kind);
	}
	@Override
	protected ElementBase createMember() {
		FeatureWrapper feature = owner.getContext().getFeature();
		return new FinderMethod(this, getModelElement(), feature, getKind());
	}
	public static String toFinderName(String value)
	{
		if (!value.toLowerCase().startsWith("find"))
		{
			NamingHelper naming = NamingHelper.getInstance();
			value = "find" + naming.capitalize(value);
		}
		return value;
	}
	public static String toEjbFindName(String value)
	{
		if (!value.toLowerCase().startsWith("ejbfind"))
		{
			// Example: "findAll" becomes "ejb" plus capitalize("findAll"). "FindAll" fails this
			// case-sensitive test, so it gets "ejbFind" prepended instead.
			if (value.startsWith("find"))
			{
				NamingHelper naming = NamingHelper.getInstance();
				value = "ejb" + naming.capitalize(value);
			}
			else
			{
				NamingHelper naming = NamingHelper.getInstance();
				value = "ejbFind" + naming.capitalize(value);
			}
		}
		return value;
	}
	public static String toEjbFindNameFromFind(String value)
	{
		// Only a lowercase leading find followed by more text is stripped: "findAll" gives
		// "ejbFindAll", while "FindAll" gives "ejbFindFindAll".
		if (value.startsWith("find") && value.length() > 4)
			value = value.substring(4);
		return "ejbFind" + value;
	}
}
