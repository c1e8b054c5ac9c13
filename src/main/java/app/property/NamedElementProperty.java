/*
 * Row whose value is a TextProperty. When isMetaModelElement2 holds, the cell shows the referenced
 * element's nickname; otherwise it shows the plain text. All instances share one ModelCellEditor
 * and a ModelValueRenderer built around it.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.model.ModelElement3;
import model.property.TextProperty;

public class NamedElementProperty extends ElementProperty
{
    static final app.table.cell.ModelCellEditor    cellEditor = new app.table.cell.ModelCellEditor();
    public static final app.table.cell.ModelValueRenderer   renderer = new app.table.cell.ModelValueRenderer(cellEditor);
    public static final EditorContext   editorContext = new EditorContext("TextMetaModelElementData");
    public static final CellEditorFactory   editorFactory = new NamedElementEditorFactory();
    
    public NamedElementProperty(PropertySource model, ParentProperty parent,
                                String name, String displayName, 
                                TextProperty nameValue)
    {
        super(model, parent, name, displayName, TextProperty.class, null, editorContext, null);
        onValueSet(nameValue);
    }

    public String getDisplayValue()
    {
        String  text = null;
        TextProperty    prop = (TextProperty)getValue();
        // When the element reference is null, the text stays null rather than falling back to
        // getText.
        if (prop.isMetaModelElement2()) {
            ModelElement3  elm = prop.getElement();
            if (null != elm) {
                text = elm.getNickname();
            }
        }else {
            text = prop.getText();
        }
        
        return (text);
    }
}
