/*
 * Row whose value is a UserProperty, shown as the user name it resolves. Any other value,
 * including null, shows empty text. All instances share one TextCellEditor, ValueRenderer, editor
 * context and factory.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.table.cell.TextCellEditor;
import app.table.cell.ValueRenderer;
import model.property.UserProperty;

public class UserIdProperty extends ElementProperty
{
    static final TextCellEditor    cellEditor = new TextCellEditor();
    public static final ValueRenderer renderer = new ValueRenderer();
    public static final EditorContext   editorContext = new EditorContext("UserIdData");
    public static final CellEditorFactory   editorFactory = new UserIdEditorFactory();
    
    public UserIdProperty(PropertySource model, ParentProperty parent, 
    							String name, String displayName,
    							UserProperty userRef)
    {
        super(model, parent, name, displayName, UserProperty.class, null, 
        			editorContext, null);
    }
    
    public String	getDisplayValue()
    {
    	Object	value = getValue();
    	if (value instanceof UserProperty) {
    		UserProperty	userRef = (UserProperty)value;
    		return (userRef.resolveUserName());
    	}
    	return ("");
    }
}
