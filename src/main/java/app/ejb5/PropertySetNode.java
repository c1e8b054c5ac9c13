package app.ejb5;

import app.binding2.AccessorNames;
import app.mapping4.AssociationMapping;
import app.model11.ItemNode;
import app.symbol.MethodSymbol;
import app.signature.TypeReference;

/**
 * Setter operation for an attribute; its member info is the attribute's getRefD.
 */
public class PropertySetNode extends EjbPropertyMethodBase
{
    public PropertySetNode(ItemNode delegate)
    {
        super(delegate);
    }

    @Override
    protected MemberInfo getMemberInfo()
    {
        return getDelegate2().getRefD();
    }

    @Override
    public final AssociationMapping createBinding()
    {
        // The binding is typed VOID to match getDataType, since a setter returns nothing.
        return new MethodSymbol(this, AccessorNames.VOID);
    }

    @Override
    public final String getDisplayName()
    {
        String dataName = getDelegate2().getName();
        
        return AccessorNames.setterName(dataName);
    }

    @Override
    public final TypeReference getDataType()
    {
        return AccessorNames.VOID;
    }

    /**
     * A setter has exactly one parameter, which carries the attribute's value.
     */
    @Override
    public EjbParameterBase[] getParameters()
    {
        EjbParameterBase[] paramArray = new EjbParameterBase[]
        {
            new SetterValueNode(getDelegate2()),
        };

        return paramArray;
    }
}
