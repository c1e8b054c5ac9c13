/*
 * Boolean property behind the Wrap Members row of ElementOptionsCategory. It reads and writes the
 * wrap-members flag of the owner's element, which must be a ClassNode.
 */
package app.diagram2;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;
import app.property.BooleanValueProperty;

class WrapMembersProperty extends BooleanValueProperty
{
    final ElementOptionsCategory owner;

    WrapMembersProperty(ElementOptionsCategory owner)
    {
        this.owner = owner;
    }

    @Override
    protected void setFlag(boolean flag)
    {
        // Recording comes before the setter, so the history captures the value from before the
        // change.
        CommandHistory.getInstance().recordAttributeChange(owner.getElement4(), "wpMbs", boolean.class);
        ((ClassNode)owner.getElement4()).setWrapMembers(flag);
    }

    @Override
    protected boolean readFlag()
    {
        return ((ClassNode)owner.getElement4()).isWrapMembers();
    }
}
