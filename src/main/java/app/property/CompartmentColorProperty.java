/*
 * Grid row whose value is a ColoredLabel. It displays the label's color in the same Color
 * [R:..,G:..,B:..] form as ColorProperty. It is edited with one shared ColorCellEditor, chosen
 * from the application settings when the class loads.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.awt.Color;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import app.colorchooser.ColorEditorBase;
import app.colors.ColorDefaults;
import app.diagram2.PropertySource;
import app.config.AppSettings;
import model.property.ColoredLabel;

public class CompartmentColorProperty extends ElementProperty
{
    /**
     * Typed as TableCellEditor and returned by the factory as a CellEditor, so a single instance
     * serves every row of this type.
     */
    static final TableCellEditor	cellEditor = createCellEditor();
    public static TableCellRenderer  renderer = new app.table.cell.ColorCellRenderer();
    public static final EditorContext   editorContext = new EditorContext("CompartmentColorModel");
    public static final CellEditorFactory   editorFactory = new CompartmentColorEditorFactory();
    
    /**
     * Runs once, at class load. Under isVpActive with isSdeMode or isVpideMode, the editor is
     * built with 2. Otherwise it is built with 0, made non-editable and has its dialog enabled.
     */
    private static ColorEditorBase	createCellEditor()
    {
        if (AppSettings.getInstance().isVpActive() &&
        		(AppSettings.getInstance().isSdeMode() || 
        		 AppSettings.getInstance().isVpideMode())) {
            return (new app.table.cell.ColorCellEditor(ColorDefaults.getDefaultColors(), 
                                            2));
        }else {
            ColorEditorBase	editor = new app.table.cell.ColorCellEditor(ColorDefaults.getDefaultColors(), 
                                            0);
            editor.setEditable(false);
            editor.setDialogEnabled(true);
            return (editor);
        }        
    }
    
    public CompartmentColorProperty(PropertySource model, ParentProperty parent,
    							   String name, String displayName,
    							   ColoredLabel	value)
    {
        super(model, parent, name, displayName, ColoredLabel.class, null, editorContext, null);
    }
    
    /**
     * Returns null, not empty text, when there is no label or the label has no color.
     */
    public String getDisplayValue()
    {
    	String	textValue = null;
    	ColoredLabel	cl = (ColoredLabel)getValue();
    	if (null != cl) {
    		Color  color = cl.getColor();
    		if (null != color) {
    			textValue = ColorProperty.describeColor(color);
    		}
    	}
        return (textValue);
    }
}
