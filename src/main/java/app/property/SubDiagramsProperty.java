/*
 * Property row whose value is a ModelElement3. It is edited with one SubDiagramCellEditor shared
 * by all rows and rendered by a SubDiagramListRenderer built around that same editor.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.model.ModelElement3;
import app.table.cell.SubDiagramCellEditor;
import app.table.cell.SubDiagramListRenderer;

public class SubDiagramsProperty extends ElementProperty {

    static final SubDiagramCellEditor subDiagramsModel= new SubDiagramCellEditor();

    public static final SubDiagramListRenderer subDiagramsRenderer= new SubDiagramListRenderer(subDiagramsModel);
    public static final EditorContext subDiagramsContext= new EditorContext("SubDiagrams");
    public static final CellEditorFactory subDiagramsEditorFactory= new SubDiagramsEditorFactory();

    public SubDiagramsProperty(PropertySource propertySource, ParentProperty aParentProperty,
                               String aPropertyName, String theDisplayName, ModelElement3 aModelProxy) {
        super(propertySource, aParentProperty, aPropertyName, theDisplayName, ModelElement3.class, null, subDiagramsContext, null);
        onValueSet(aModelProxy);
    }

    /**
     * Always null, so the row provides no text of its own for the element.
     */
    @Override
    public String getDisplayValue() {
        return null;
    }
}
