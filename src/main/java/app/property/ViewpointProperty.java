/*
 * Combo row whose value is an ElementNameProvider, or an array of them, shown by name. The
 * constructor passes onValueSet the provider's resolved ElementKey rather than the provider
 * itself, or null when there is no provider. For an array, a name is shown only when every
 * provider resolves to an equal key.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.table.cell.ComboCellEditor;
import app.table.cell.ComboCellRenderer;
import app.model.ElementKey;
import model.property.ElementNameProvider;

public class ViewpointProperty extends ElementProperty
{
    static final ComboCellEditor  cellEditor = new ComboCellEditor();
    public static final ComboCellRenderer  renderer = new ComboCellRenderer();
    public static final EditorContext   editorContext = new EditorContext("ViewpointData");
    public static final CellEditorFactory   editorFactory = new ViewpointEditorFactory();
    
    public ViewpointProperty(PropertySource model, ParentProperty parent, 
    		String name, String displayName,
    		ElementNameProvider value)
    {
        super(model, parent, name, displayName, ElementNameProvider.class, null, editorContext, null);
        if (null != value) {
        	onValueSet(value.resolveElement());
        }else {
        	onValueSet((Object)null);
        }
    }
    
    public String getDisplayValue()
    {
    	Object value = getValue();
    	return (describeValue(value));
    }
    
    /**
     * Example: two providers that resolve to the same key show the first one's name, and if any
     * key differs, ? is shown. Keys are compared with equalsNullSafe, so two null keys count as
     * equal. An empty array, a null value or any other type gives null.
     */
    public static String describeValue(Object value)
    {
    	String	describe = null;
    	
    	if (value instanceof ElementNameProvider[]) {
    		ElementNameProvider[]	values = (ElementNameProvider[])value;
    		if (values.length > 0) {
    			boolean		differs = false;
    			ElementKey	elmRef = values[0].resolveElement();
    			int	cnt = values.length;
    			for (int i = 1; i < cnt; i++) {
    				if (!equalsNullSafe(elmRef, values[i].resolveElement())){
    					differs = true;
    					break;
    				}
    			}
    			if (differs) {
    				describe = "?";
    			}else {
    				describe = values[0].getName();
    			}
    		}
    	}else if (value instanceof ElementNameProvider) {
    		describe = ((ElementNameProvider)value).getName();
    	}
    	
    	return (describe);
    }

    /** describeValue, under the name the combo cell renderer calls. */
    public static String getDisplayText(Object value)
    {
    	return describeValue(value);
    }
}
