/*
 * Property node for an IntData value, with one static IntegerCellEditor shared by every instance
 * through IntegerDataEditorFactory; its editor context key is the literal IntegerData rather than
 * a constant from ElementTypeNames.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import app.data.IntData;
import app.editors.IntegerCellEditor;
import app.editors.IntegerCellRenderer;
import app.diagram2.PropertySource;

/** Property of a group of elements representing their common integer value.
 *
 */
public class IntegerDataProperty extends ElementProperty {

	static final IntegerCellEditor cellEditor = new IntegerCellEditor();

	public static final IntegerCellRenderer dataModel = new IntegerCellRenderer();

	public static final EditorContext editorContext = new EditorContext("IntegerData");

	public static final CellEditorFactory editorFactory = new IntegerDataEditorFactory();

	public IntegerDataProperty(PropertySource model, ParentProperty category, String name, String description, IntData intData) {
		super(model, category, name, description, IntData.class, null, editorContext, null);
		onValueSet(intData);
	}

	@Override
	public String getDisplayValue() {
		// The value must be an IntData; its int is shown as text, so 42 becomes 42.
		IntData intData = (IntData) getValue();
		return intData.getIntValue()+"";
	}
}
