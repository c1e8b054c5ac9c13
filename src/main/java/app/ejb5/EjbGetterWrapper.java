/*
 * Presents the getter of a mapped attribute as an EJB interface operation with no parameters. Its
 * name and return type come from the attribute node, and its comment and value come from the
 * attribute's getter info.
 */
package app.ejb5;

import app.mapping4.AssociationMapping;
import app.binding2.AccessorNames;
import app.model11.ItemNode;
import app.symbol.MethodSymbol;
import app.signature.TypeReference;

public class EjbGetterWrapper extends EjbPropertyMethodBase
{
	public EjbGetterWrapper(ItemNode aProperty)
	{
		super(aProperty);
	}
	
	@Override
	protected MemberInfo getMemberInfo()
	{
		return getItemNode().getGetterInfo();
	}
	
	@Override
	public final AssociationMapping getAssociationMapping()
	{
		// Builds a new method symbol over this wrapper on each call, since the property base has
		// no method delegate whose mapping could be used.
		return new MethodSymbol(this);
	}
	
	@Override
	public String getName()
	{
		String nm = getItemNode().getName();
		// The accessor name is derived from both the attribute's type and its name.
		return AccessorNames.getterName(getItemNode().getType(), nm);
	}
	
	@Override
	public final TypeReference getReturnType()
	{
		return getItemNode().getType();
	}
	
	@Override
	public EjbParameterBase[] getParameters()
	{
		return new EjbParameterBase[0];
	}
	
}
