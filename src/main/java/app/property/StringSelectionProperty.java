/*
 * Property row for a choice from a ChoiceModel. The row stores only the model's current string
 * value, and formatName turns a ChoiceModel, or an array of them, into display text. One
 * DiagramListCellEditor is shared by all rows and wrapped by the renderer.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.diagram2.PropertySource;
import app.table.cell.DiagramListCellEditor;
import app.table.cell.ItemCellRenderer;
import app.ui.property.ChoiceModel;

public class StringSelectionProperty extends ElementProperty {

    static final DiagramListCellEditor stringSelectionModel= new DiagramListCellEditor();
    public static final ItemCellRenderer stringSelectionRenderer= new ItemCellRenderer(stringSelectionModel);
    public static final EditorContext stringSelectionContext= new EditorContext("StringSelection");
    public static final CellEditorFactory stringSelectionEditorFactory= new StringSelectionEditorFactory();

    public StringSelectionProperty(
        PropertySource propertySource,
        ParentProperty aParentProperty,
        String aPropertyName,
        String theDisplayName,
        ChoiceModel anEnumeratedStringModel) {
        super(propertySource, aParentProperty, aPropertyName, theDisplayName, ChoiceModel.class, null, stringSelectionContext, null);
        // A null model, as PropertyFactory passes for an Object[] value, leaves the row with a
        // null value.
        if (anEnumeratedStringModel != null)
            onValueSet(anEnumeratedStringModel.getValue());
        else
            onValueSet((Object)null);
    }

    @Override
    public String getDisplayValue() {
        return formatName(this.getValue());
    }

    /**
     * Returns null for anything that is neither a ChoiceModel nor a ChoiceModel[], including null
     * and a plain String.
     */
    public static String formatName(Object obj) {
        Object value= obj;
        String result= null;

        // For a ChoiceModel[], "?" is shown unless all items have the same value
        if (value instanceof ChoiceModel[]) {

            ChoiceModel[] choices= (ChoiceModel[])value;

            // An empty array yields null, not "?".
            if (choices.length > 0) {
                boolean anyDifferent= false;
                String firstValue= choices[0].getValue();

                // Each later item is compared with the first using equalsNullSafe. Example: values
                // "A", "A", "A" give "A", values "A", "B" give "?", and a single-item array gives
                // its own value.
                for (int i= 1, length= choices.length; i < length; i++)
                    if (!equalsNullSafe(firstValue, choices[i].getValue())) {
                        anyDifferent= true;
                        break;
                    }

                if (anyDifferent) {
                    result= "?";
                } else {
                    result= firstValue; // They all have the same value
                }

            } else {
                result= null;
            }

        } else if (value instanceof ChoiceModel) {
            result= ((ChoiceModel)value).getValue();
        }

        return result;
    }
}
