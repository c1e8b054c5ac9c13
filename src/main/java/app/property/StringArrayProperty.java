/*
 * Property row holding a String[] that is shown as one comma-separated line. It declares String as
 * its value type and uses the same "String" context name as StringProperty.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.common.TextCellEditor;
import app.common.TextCellRenderer;
import app.diagram2.PropertySource;

public class StringArrayProperty extends ElementProperty {

    static final TextCellEditor stringArrayEditor= new StringArrayEditor();
    public static final TextCellRenderer stringArrayRenderer= new TextCellRenderer();
    public static final EditorContext stringArrayContext= new EditorContext("String");
    public static final CellEditorFactory stringArrayEditorFactory= new StringArrayEditorFactory();

    public StringArrayProperty(PropertySource propertySource, ParentProperty aParentProperty,
            String aPropertyName, String theDisplayName, String[] stringValue) {
	super(propertySource, aParentProperty, aPropertyName, theDisplayName, String.class, null, stringArrayContext, null);
	onValueSet((Object) stringValue);
    }

    @Override
    public String getDisplayValue() {
	// Example: {"a", "b", "c"} displays as "a, b, c", and an empty array displays as "".
	String[] s = (String[])getValue();
	String c = "";
	for (int i = 0; i < s.length; i++) {
	    if (i > 0) {
		c = c + ", ";
	    }
	    c = c + s[i];
	}
	return c;
    }
    
    
    @Override
    public Object getValue() {
	Object value = super.getValue();
	// A missing value becomes an empty array, so getDisplayValue never receives null and callers
	// can iterate the result.
	if (value == null) {
	    value = new String[0];
	}
	return value;
    }

}
