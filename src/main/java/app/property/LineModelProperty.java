/*
 * Property node for the line attributes of one element or of a multiple selection. A single static
 * LineModelCellEditor is shared by every instance and reached through LineModelEditorFactory;
 * setLineDisabled toggles it for all of them. getValue narrows an Object[] selection to
 * Attributes2[], and getDisplayValue shows the common line style as text, or the unknown marker
 * when the styles differ. setValue ignores its argument.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.util.ArrayList;

import app.editors.ColorNames;
import app.editors.LineModelCellEditor;
import app.diagram2.PropertySource;
import app.style.Attributes2;

/** Property of a group of elements representing their common line attributes.
 *
 */
public class LineModelProperty extends ElementProperty {

	static final LineModelCellEditor cellEditor = createDefaultLineModel();

	public static final ColorNames lineModel = new ColorNames();

	public static final EditorContext editorContext = new EditorContext(ElementTypeNames.LINE_MODEL);

	public static final CellEditorFactory editorFactory = new LineModelEditorFactory();

	private static LineModelCellEditor createDefaultLineModel() {
		LineModelCellEditor cellEditor = new LineModelCellEditor();
		cellEditor.setActive(true);
		return cellEditor;
	}

	/**
	 * Switches the line model editor off or on.
	 */
	public static void setLineDisabled(boolean disabled) {
		cellEditor.setActive(!disabled);
	}

	public LineModelProperty(PropertySource model, ParentProperty category, String name, String description, Attributes2 lineStyle) {
		super(model, category, name, description, Attributes2.class, null, editorContext, null);
		onValueSet(lineStyle);
	}

	@Override
	public String getDisplayValue() {
		// first, take line style from values
		Attributes2 lineStyle;
		Object value = getValue();
		if (value instanceof Attributes2[]) {
			Attributes2[] stylesList = (Attributes2[]) value;
			// ColorNames decides whether the selected styles differ; if they do not, the first
			// style stands for all of them.
			if (ColorNames.hasMixedValues(stylesList)) return ElementTypeNames.UNKNOWN;
			lineStyle = stylesList[0];
		} else
			lineStyle = (Attributes2) value;

		// The line style is turned into text by concatenation, so a style of 2 displays as 2.
		return lineStyle.getLineStyle()+"";
	}

	@Override
	public void setValue(Object value) {
	}

	@Override
	public Object getValue() {
		Object value = super.getValue();

		// keep only the line styles of a multiple selection
		if (value instanceof Object[]) {
			Object[] list = (Object[]) value;
			int count = list.length;
			ArrayList stylesList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				Object ob = list[i];
				// Entries that are not Attributes2 are dropped from the selection array.
				if (ob instanceof Attributes2) stylesList.add(ob);
			}
			Attributes2[] filteredModels = new Attributes2[stylesList.size()];
			filteredModels = (Attributes2[]) stylesList.toArray(filteredModels);
			value = filteredModels;
		}

		return value;
	}
}
