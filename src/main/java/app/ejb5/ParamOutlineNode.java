/*
 * Parameter adapter over a PropertyNode whose value holder is the delegate's getRefB result.
 */
package app.ejb5;

import app.model11.PropertyNode;

public class ParamOutlineNode extends EjbParameterBase
{
    public ParamOutlineNode(PropertyNode delegate)
    {
        super(delegate);
    }

    @Override
    protected ValueHolder getValueHolder()
    {
        return getDelegate().getRefB();
    }
}
