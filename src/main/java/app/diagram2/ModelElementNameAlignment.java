/*
 * Wraps one NameAlignmentEditor for the owner's element as a property value holder.
 */
package app.diagram2;

import app.property.PropertyValueHolder;
import app.ui.property.NameAlignmentEditor;

/** ModelElementNameAlignment is a PropertyValueHolder for a NameAlignmentEditor.
 */
class ModelElementNameAlignment implements PropertyValueHolder
{
	ModelElementNameAlignment(StyledElementProperties properties)
	{
		owner = properties;
		// The editor is built once here, so the element must already be attached and be a
		// DiagramNode. Later getValue calls return this same editor.
		accessor = new NameAlignmentEditor(owner.getElement4());
	}

    public void setValue(Object value)
    {
		accessor.setValue((String)value);
    }

    public Object getValue()
    {
		return accessor;
    }

    public boolean isModifiable()
    {
        return true;
    }
	
	NameAlignmentEditor accessor;
	final StyledElementProperties owner;
}
