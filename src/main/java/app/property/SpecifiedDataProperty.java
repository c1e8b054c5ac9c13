/*
 * Property row for an ElementReference value. Its editor is one DelegatingCellEditor shared by all
 * such rows, and its renderer is built around that same editor; PropertyFactory registers both
 * under specifiedDataContext.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import model.property.ElementReference;
import app.table.cell.DelegatingCellEditor;
import app.table.cell.DelegatingCellRenderer;

public class SpecifiedDataProperty extends ElementProperty {

    static final DelegatingCellEditor specifiedDataModel= new DelegatingCellEditor();
    public static final DelegatingCellRenderer specifiedDataRenderer= new DelegatingCellRenderer(specifiedDataModel);
    public static final EditorContext specifiedDataContext= new EditorContext("SpecifiedData");
    public static final CellEditorFactory specifiedDataEditorFactory= new SpecifiedDataEditorFactory();

    public SpecifiedDataProperty(PropertySource propertySource, ParentProperty aParentProperty,
                                 String aPropertyName, String theDisplayName, ElementReference stringValue) {
        super(propertySource, aParentProperty, aPropertyName, theDisplayName, ElementReference.class, null, specifiedDataContext, null);
        onValueSet(stringValue);
    }

    /**
     * Returns null for every row, so no text form of the reference is produced here.
     */
    @Override
    public String getDisplayValue() {
        return null;
    }

    /**
     * Adds nothing to the inherited value; the stored ElementReference is returned as is.
     */
    @Override
    public Object getValue() {
        return super.getValue();
    }
}
