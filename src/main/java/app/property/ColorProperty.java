/*
 * Color row for the property grid. Its value is a java.awt.Color, shown as text such as Color
 * [R:255,G:0,B:0]. It is edited through one shared ColorEditorBase, chosen from the application
 * settings when the class loads. getValue filters the stored value, so callers of this class see
 * either a Color or null.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.awt.Color;

import javax.swing.CellEditor;

import app.colorchooser.ColorEditorBase;
import app.colorchooser.ColorRendererBase;
import app.colors.ColorDefaults;
import app.diagram2.PropertySource;
import app.config.AppSettings;
import app.util.Logger;

public class ColorProperty extends ElementProperty
{
    protected static final CellEditor   cellEditor = createCellEditor();
    protected static final ColorRendererBase renderer = new ColorRendererBase();
    public static final EditorContext   editorContext = new EditorContext("Color");
    public static final CellEditorFactory   editorFactory = new ColorEditorFactory();
    
    /**
     * Runs once, in the static initializer, so later changes to the settings do not change the
     * editor. When isVpActive holds together with isSdeMode or isVpideMode, the editor is built
     * with 2 and left as built. Otherwise it is built with 0, made non-editable and has its dialog
     * enabled.
     */
    private static ColorEditorBase    createCellEditor()
    {
        if (AppSettings.getInstance().isVpActive() &&
               (AppSettings.getInstance().isSdeMode() || 
                AppSettings.getInstance().isVpideMode())) {
            return (new ColorEditorBase(ColorDefaults.getDefaultColors(), 
                                            2));
        }else {
            ColorEditorBase	editor = new ColorEditorBase(ColorDefaults.getDefaultColors(), 
                                            0);
            editor.setEditable(false);
            editor.setDialogEnabled(true);
            return (editor);
        }        
    }
    
    public ColorProperty(PropertySource model, ParentProperty parent,
                           String name,
                           String displayName,
                           Color color)
    {
        super(model, parent, name, displayName, Color.class, null, editorContext, null);
        onValueSet(color);
    }
    
    public String getDisplayValue()
    {
        Color color = (Color)getValue();
        return (color == null ? "" : describeColor(color));
    }
    
    /**
     * Reads only the red, green and blue channels, so alpha never appears. Example: new Color(10,
     * 20, 30) gives Color [R:10,G:20,B:30]. A null color throws, so callers check for null first,
     * as getDisplayValue does.
     */
    public static String describeColor(Color	color)
    {
        int r = color.getRed();
        int g = color.getGreen();
        int b = color.getBlue();
        String  txt = "Color [R:" + r + ",G:" + g + ",B:" + b + "]";
        return (txt);
    }
    
    /**
     * A non-Color value is logged and returns null, so getDisplayValue then shows an
     * empty text.
     */
    public Object	getValue()
    {
    	Object ret = super.getValue();
    	if (ret instanceof Color) {
    		return (ret);
    	}
        Logger.logMessage("ColorProperty not Color Value");
        Logger.dump();
        return (null);
    }
}
