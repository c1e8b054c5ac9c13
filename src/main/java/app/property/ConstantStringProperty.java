/*
 * Row whose value is a String, shown exactly as stored. It passes its initial value to onValueSet,
 * and all instances share one TextCellEditor2, StringCellRenderer, editor context and factory.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;

public class ConstantStringProperty extends ElementProperty
{
    static final app.table.cell.TextCellEditor2    		cellEditor = new app.table.cell.TextCellEditor2();
    public static final app.table.cell.StringCellRenderer   renderer = new app.table.cell.StringCellRenderer();
    public static final EditorContext					editorContext = new EditorContext("ConstantString");
    public static final CellEditorFactory   editorFactory = new ConstantStringEditorFactory();
    
    public ConstantStringProperty(PropertySource model, ParentProperty parent,
                                  String name, String displayName, 
                                  String value)
    {
        super(model, parent, name, displayName, String.class, null, editorContext, null);
        onValueSet(value);
    }
    
    public String getDisplayValue()
    {
        // Casts the stored value, so the holder or source must supply a String or null.
        return ((String)getValue());
    }
}
