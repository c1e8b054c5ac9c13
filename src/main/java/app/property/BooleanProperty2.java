/*
 * Boolean row in the element property grid. It attaches to its parent through ElementProperty's
 * constructor and passes its initial value to onValueSet. All instances share one static editor,
 * renderer, editor context and factory, and the renderer is built around that same editor. Display
 * text comes from describeValue, which also accepts an array of values.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;

public class BooleanProperty2 extends ElementProperty
{
    static final app.table.cell.BooleanCellEditorBase        cellEditor = new app.table.cell.BooleanCellEditorBase();
    public static final app.table.cell.BooleanCellRenderer   renderer = new app.table.cell.BooleanCellRenderer(cellEditor);
    public static final EditorContext           editorContext = new EditorContext("Boolean");
    public static final CellEditorFactory       editorFactory = new BooleanEditorFactory();
    
    public BooleanProperty2(PropertySource model, ParentProperty parent,
                           String name, String displayName, 
                           Boolean value)
    {
        super(model, parent, name, displayName, Boolean.class, null, editorContext, null);
        onValueSet(value);
    }
    
    public String getDisplayValue()
    {
    	Object objValue = getValue();
    	return(describeValue(objValue));
    }
    
    /**
     * Maps a Boolean to True or False. For a Boolean array, a single element, or several elements
     * that are all equal, gives that element's text, and elements that differ give ?. An empty
     * array, a null element, a null value or any other type gives empty text. Example: {true,
     * true} shows True, while {true, false} shows ?.
     */
    public static String	describeValue(Object objValue)
    {
    	String	display = "";
    	Boolean	value = null;
    	if (objValue instanceof Boolean) {
    		value = (Boolean)objValue;
    	}else if (objValue instanceof Boolean[]) {
    		Boolean[]	values = (Boolean[])objValue;
    		if (values.length > 1) {
    			if (ElementProperty.hasDifferentValues(values)) {
    				display = "?";
    			}else {
    				value = values[0];
    			}
    		}else if (values.length == 1) {
    			value = values[0];
    		}
    	}
    	
    	if (null != value) {
    		boolean	selected = value.booleanValue();
            display = selected ? "True" : "False";
    	}
    	
    	return (display);
    }

    /** describeValue, under the name the boolean cell renderer calls. */
    public static String	toDisplayText(Object objValue)
    {
    	return describeValue(objValue);
    }
}
