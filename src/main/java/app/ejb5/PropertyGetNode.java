package app.ejb5;

import app.binding2.AccessorNames;
import app.mapping4.AssociationMapping;
import app.model11.ItemNode;
import app.symbol.MethodSymbol;
import app.signature.TypeReference;

/**
 * Getter operation for an attribute; its member info is the attribute's getRefB.
 */
public class PropertyGetNode extends EjbPropertyMethodBase
{
    public PropertyGetNode(ItemNode delegate)
    {
        super(delegate);
    }

    @Override
    protected MemberInfo getMemberInfo()
    {
        return getDelegate2().getRefB();
    }

    @Override
    public final AssociationMapping createBinding()
    {
        return new MethodSymbol(this);
    }

    @Override
    public String getDisplayName()
    {
        // The getter name is derived from both type and name, so the type can affect the prefix.
        String dataName = getDelegate2().getName();
        
        return AccessorNames.getterName(getDelegate2().getTypeReference(), dataName);
    }

    @Override
    public final TypeReference getDataType()
    {
        return getDelegate2().getTypeReference();
    }

    /**
     * A getter takes no parameters, so this always returns a fresh empty array.
     */
    @Override
    public EjbParameterBase[] getParameters()
    {
        return new EjbParameterBase[0];
    }
}
