/*
 * Grid row whose value is a DefinitionStyle. It is shown as the style color's RGB text and edited
 * with one shared ShapeFormatCellEditor. Clearing the row's value holder also clears the value of
 * the shared renderer.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.awt.Color;

import javax.swing.CellEditor;

import app.diagram2.PropertySource;
import model.property.DefinitionStyle;

public class ConnectorColorProperty extends ElementProperty
{
    protected static final CellEditor   		cellEditor = createCellEditor();
    protected static final app.table.cell.ShapeFormatCellRenderer	renderer = new app.table.cell.ShapeFormatCellRenderer(); 
    public static final EditorContext   editorContext = new EditorContext("Connector Color");
    public static final CellEditorFactory	editorFactory = new ConnectorColorEditorFactory();
    
    private static CellEditor	createCellEditor()
    {
    	return (new app.table.cell.ShapeFormatCellEditor());
    }
    
    public ConnectorColorProperty(PropertySource model, ParentProperty parent,
                           String name,
                           String displayName,
                           DefinitionStyle	style)
    {
        super(model, parent, name, displayName, DefinitionStyle.class, null, editorContext, null);
    }
    
    /**
     * Null when there is no style. Otherwise it is the style's color in the same form
     * ColorProperty.describeColor produces.
     */
    public String getDisplayValue()
    {
    	String colorValue = null;
        DefinitionStyle format = (DefinitionStyle)getValue();
        if (null != format) {
            Color color = format.getColor();
            int r = color.getRed();
            int g = color.getGreen();
            int b = color.getBlue();
            colorValue = "Color [R:" + r + ",G:" + g + ",B:" + b + "]";
        }
        return (colorValue);
    }
    
    public void	clearValueHolder()
    {
    	super.clearValueHolder();
    	// The renderer is static, so clearing it here affects what every row of this type renders.
    	renderer.clearValue();
    }
}
