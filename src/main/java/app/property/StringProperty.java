/*
 * Property row for a plain text value. It uses one shared StringEditor and one TextCellRenderer,
 * which PropertyFactory registers under the "String" context.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.common.TextCellEditor;
import app.common.TextCellRenderer;
import app.diagram2.PropertySource;

public class StringProperty extends ElementProperty {

    static final TextCellEditor stringEditor= new StringEditor();
    public static final TextCellRenderer stringRenderer= new TextCellRenderer();
    public static final EditorContext stringContext= new EditorContext("String");
    public static final CellEditorFactory stringEditorFactory= new StringEditorFactory();

    public StringProperty(PropertySource propertySource, ParentProperty aParentProperty,
                          String aPropertyName, String theDisplayName, String stringValue) {
        super(propertySource, aParentProperty, aPropertyName, theDisplayName, String.class, null, stringContext, null);
        onValueSet(stringValue);
    }

    @Override
    public String getDisplayValue() {
        return (String)getValue();
    }

    @Override
    public Object getValue() {
        Object value= super.getValue();
        // Null is mapped to the empty string, so getDisplayValue returns "" rather than null for
        // an unset value.
        if (value == null) {
            value= "";
        }
        return value;
    }
}
