/*
 * Specializes FinderMethod for the primary key finder. The fixed base name yields
 * findByPrimaryKey, or for kind 'e', "ejb" followed by that name capitalized. The method is
 * read-only and native, has kind code 'F', and its suffix text returns primaryKey.
 */
package app.codegen6;

import app.model13.NamePair;
import app.ejb.naming.NamingHelper;
import app.model.wrapper.FeatureWrapper;
import app.model.ModelElement3;

class PrimaryKeyFinderMethod extends FinderMethod
{
	final PrimaryKeyFinderGenerator owner;
	protected PrimaryKeyFinderMethod(PrimaryKeyFinderGenerator owner, ModelElement3 parent, FeatureWrapper helper, char kind)
	{
		super(owner, parent, helper, kind);
		this.owner = owner;
	}
	@Override
	protected NamePair getNamePair()
	{
		NamingHelper naming = NamingHelper.getInstance();
		// Unlike FinderMethod, the signature is built from the element itself rather than its
		// parent, and nothing is cached, so every call recomputes it.
		return naming.buildSignature(getElement(), owner.getKind(), owner.owner.getContext());
	}
	@Override
	protected String getMethodName()
	{
		return "findByPrimaryKey";
	}
	@Override
	public boolean isReadOnly()
	{
		return true;
	}
	@Override
	public char getKindCode()
	{
		return 'F';
	}
	@Override
	public String getSuffix()
	{
		return "return primaryKey;";
	}
	@Override
	public boolean isNative()
	{
		return true;
	}
}
