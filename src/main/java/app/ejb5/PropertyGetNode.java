/*
 * Getter operation built from an ItemNode: member info comes from getRefB, the name from
 * AccessorNames.getterName on the item's type and name, the return type is the item's type, and
 * there are no parameters.
 */
package app.ejb5;

import app.binding2.AccessorNames;
import app.mapping4.AssociationMapping;
import app.model11.ItemNode;
import app.symbol.MethodSymbol;
import app.signature.TypeReference;

public class PropertyGetNode extends EjbPropertyMethodBase
{
    public PropertyGetNode(ItemNode delegate)
    {
        super(delegate);
    }

    @Override
    protected MemberInfo getMemberInfo()
    {
        return getItemNode().getRefB();
    }

    @Override
    public final AssociationMapping getAssociationMapping()
    {
        // Builds a new MethodSymbol wrapping this getter on every call.
        return new MethodSymbol(this);
    }

    @Override
    public String getName()
    {
        String dataName = getItemNode().getName();
        
        return AccessorNames.getterName(getItemNode().getType(), dataName);
    }

    @Override
    public final TypeReference getReturnType()
    {
        return getItemNode().getType();
    }

    @Override
    public EjbParameterBase[] getParameters()
    {
        // A fresh empty array each call, since a getter takes no arguments.
        return new EjbParameterBase[0];
    }
}
