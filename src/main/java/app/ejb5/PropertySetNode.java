/*
 * Setter operation built from an ItemNode: member info comes from getRefD, the name from
 * AccessorNames.setterName on the item name, the return type is AccessorNames.VOID, and it takes
 * one SetterValueNode parameter.
 */
package app.ejb5;

import app.binding2.AccessorNames;
import app.mapping4.AssociationMapping;
import app.model11.ItemNode;
import app.symbol.MethodSymbol;
import app.signature.TypeReference;

public class PropertySetNode extends EjbPropertyMethodBase
{
    public PropertySetNode(ItemNode delegate)
    {
        super(delegate);
    }

    @Override
    protected MemberInfo getMemberInfo()
    {
        return getItemNode().getRefD();
    }

    @Override
    public final AssociationMapping getAssociationMapping()
    {
        // Unlike the getter, passes AccessorNames.VOID to MethodSymbol alongside this node,
        // matching getReturnType.
        return new MethodSymbol(this, AccessorNames.VOID);
    }

    @Override
    public final String getName()
    {
        String dataName = getItemNode().getName();
        
        return AccessorNames.setterName(dataName);
    }

    @Override
    public final TypeReference getReturnType()
    {
        return AccessorNames.VOID;
    }

    @Override
    public EjbParameterBase[] getParameters()
    {
        // Builds a fresh one-element array each call, wrapping the same item node as the value
        // argument.
        EjbParameterBase[] paramArray = new EjbParameterBase[]
        {
            new SetterValueNode(getItemNode()),
        };

        return paramArray;
    }
}
