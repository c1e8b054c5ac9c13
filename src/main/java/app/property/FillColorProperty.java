/*
 * Property node for the fill style of one element or of a multiple selection. All instances share
 * one static cell editor, renderer and editor context; FillColorEditorFactory hands that editor to
 * the grid, and setFillDisabled switches it for every instance at once. getValue narrows an
 * Object[] selection to a FillStyle[], and getDisplayValue turns the single or common style into
 * RGB text, or into the unknown marker when the styles differ. setValue ignores its argument.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.awt.Color;
import java.util.ArrayList;

import app.editors.FillColorCellEditor;
import app.editors.FillColorCellRenderer;
import app.diagram2.PropertySource;
import app.fill.FillStyle;

/**
 * Property of a group of elements representing their common fill color.
 */
public class FillColorProperty extends ElementProperty {

	/**
	 * Created active, so editing stays enabled until setFillDisabled(true) is called.
	 */
	static final FillColorCellEditor cellEditor = createDefaultColorModel();

	public static final FillColorCellRenderer colorModel = new FillColorCellRenderer();

	public static final EditorContext editorContext = new EditorContext(ElementTypeNames.FILL_COLOR);

	public static final CellEditorFactory editorFactory = new FillColorEditorFactory();

	private static FillColorCellEditor createDefaultColorModel() {
		FillColorCellEditor cellEditor = new FillColorCellEditor();
		cellEditor.setActive(true);
		return cellEditor;
	}

	/**
	 * Switches the fill color editor off or on.
	 */
	public static void setFillDisabled(boolean disabled) {
		cellEditor.setActive(!disabled);
	}

	public FillColorProperty(PropertySource model, ParentProperty category, String name, String description, FillStyle fillStyle) {
		super(model, category, name, description, FillStyle.class, null, editorContext, null);
		onValueSet(fillStyle);
	}

	@Override
	public String getDisplayValue() {
		// first, take fill color from values
		FillStyle fillStyle;
		Object value = getValue();
		if (value instanceof FillStyle[]) {
			FillStyle[] fillList = (FillStyle[]) value;
			if (FillColorCellRenderer.hasMixedValues(fillList)) return ElementTypeNames.UNKNOWN;
			// With no mixed values, the first style stands for the whole selection.
			fillStyle = fillList[0];
		} else
			fillStyle = (FillStyle) value;

		// fill type 1 uses a single color
		if (fillStyle.getFillType() == 1) {
			Color c1 = fillStyle.getColor1();
			int r = c1.getRed();
			int g = c1.getGreen();
			int b = c1.getBlue();
			return "Color [R:" + r + ",G:" + g + ",B:" + b + "]";
		} else {
			// Other fill types list both colors; for example, red and blue give Color1
			// [R:255,G:0,B:0], Color2 [R:0,G:0,B:255],.
			Color c1 = fillStyle.getColor1();
			int r1 = c1.getRed();
			int g1 = c1.getGreen();
			int b1 = c1.getBlue();
			Color c2 = fillStyle.getColor2();
			int r2 = c2.getRed();
			int g2 = c2.getGreen();
			int b2 = c2.getBlue();
			return "Color1 [R:" + r1 + ",G:" + g1 + ",B:" + b1 + "], " + "Color2 [R:" + r2 + ",G:" + g2 + ",B:" + b2 + "],";
		}
	}

	@Override
	public void setValue(Object value) {
	}

	@Override
	public Object getValue() {
		Object value = super.getValue();

		// keep only the fill styles of a multiple selection
		if (value instanceof Object[]) {
			Object[] list = (Object[]) value;
			int count = list.length;
			ArrayList stylesList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				Object ob = list[i];
				// Entries of other types are dropped, so a selection of FillStyle, String,
				// FillStyle yields a two-element array.
				if (ob instanceof FillStyle) stylesList.add(ob);
			}
			FillStyle[] filteredModels = new FillStyle[stylesList.size()];
			filteredModels = (FillStyle[]) stylesList.toArray(filteredModels);
			value = filteredModels;
		}

		return value;
	}
}
