/*
 * Setter argument adapter over an ItemNode, using the item's getRefF result as its value holder.
 */
package app.ejb5;

import app.model11.ItemNode;

public class SetterValueNode extends EjbPropertyParameterBase
{
    public SetterValueNode(ItemNode delegate)
    {
        super(delegate);
    }

    @Override
    protected ValueHolder getValueHolder()
    {
        return getItemNode().getRefF();
    }
}
