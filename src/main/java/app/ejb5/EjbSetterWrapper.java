/*
 * Presents the setter of a mapped attribute as an interface operation: a void method named from
 * the attribute, with one parameter built over the same attribute.
 */
package app.ejb5;

import app.mapping4.AssociationMapping;
import app.binding2.AccessorNames;
import app.model11.ItemNode;
import app.symbol.MethodSymbol;
import app.signature.TypeReference;

public class EjbSetterWrapper extends EjbPropertyMethodBase
{
	public EjbSetterWrapper(ItemNode aProperty)
	{
		super(aProperty);
	}

	@Override
	protected MemberInfo getMemberInfo()
	{
		return getItemNode().getSetterInfo();
	}

	@Override
	public final AssociationMapping getAssociationMapping()
	{
		// The mapping is a new method symbol carrying the void type, which matches getReturnType.
		return new MethodSymbol(this, AccessorNames.VOID);
	}
	
	@Override
	public final String getName()
	{
		String nm = getItemNode().getName();
		return AccessorNames.setterName(nm);
	}
	
	@Override
	public final TypeReference getReturnType()
	{
		return AccessorNames.VOID;
	}

	@Override
	public EjbParameterBase[] getParameters()
	{
		// A new parameter wrapper over the same attribute is built on each call.
		EjbParameterBase[] parameters = new EjbParameterBase[1];
		parameters[0] = new EjbSetterParameterWrapper(getItemNode());
		return parameters;
	}
}
