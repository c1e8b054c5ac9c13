/*
 * Adapts a MethodNode into an EjbOperationBase. Member info is the delegate's getRefB result, and
 * each of the delegate's fields becomes a ParamOutlineNode parameter in the same order.
 */
package app.ejb5;

import app.model11.MethodNode;
import app.model11.PropertyNode;
import app.model18.FieldModel;

public class FieldOutlineNode extends EjbOperationBase
{
    public FieldOutlineNode(MethodNode delegate)
    {
        super(delegate);
    }

    @Override
    protected MemberInfo getMemberInfo()
    {
        return getDelegate().getRefB();
    }

    @Override
    public EjbParameterBase[] getParameters()
    {
        FieldModel[] paramArray = getDelegate().getFields();

        EjbParameterBase[] paramArray2;

        // A null field array counts as zero fields, so the result is an empty array rather than
        // null.
        int paramCount = (paramArray != null)? paramArray.length: 0;

        if (paramCount > 0)
        {
            paramArray2 = new EjbParameterBase[paramCount];

            for (int count = 0; count < paramCount; count ++)
            {
                // Every FieldModel is cast to PropertyNode; an element of another type throws
                // ClassCastException.
                PropertyNode parameter = (PropertyNode)paramArray[count];

                paramArray2[count] = new ParamOutlineNode(parameter);
            }
        }
        else
        {
            paramArray2 = new EjbParameterBase[0];
        }

        return paramArray2;
    }
}
