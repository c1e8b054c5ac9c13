/*
 * Property node for the transparency of one element or of a multiple selection. Its editor and
 * renderer are static and created once when the class loads, each told by isEditable whether
 * editing is allowed, so later changes to AppSettings do not reach them. getValue narrows an
 * Object[] selection to TransparencyStyle[], getDisplayValue shows the common level, and setValue
 * ignores its argument.
 */
package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import java.util.ArrayList;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

import app.editors.TransparencyCellEditor;
import app.editors.TransparencyCellRenderer;
import app.editors.TransparencyStyle;
import app.diagram2.PropertySource;
import app.config.AppSettings;

/** Property of a group of elements representing their common transparency.
 *
 */
public class TransparencyProperty extends ElementProperty {

	static final CellEditor cellEditor = createCellEditor();

	public static final TableCellRenderer tableCellRenderer = createRenderer();

	public static final EditorContext editorContext = new EditorContext("ElementTransparency");

	public static final CellEditorFactory editorFactory = new TransparencyEditorFactoryImpl();

	public TransparencyProperty(PropertySource model, ParentProperty category, String name, String description, TransparencyStyle transparencyStyle) {
		super(model, category, name, description, Integer.class, null, editorContext, null);
		onValueSet(transparencyStyle);
	}

	private static TableCellRenderer createRenderer() {
		return new TransparencyCellRenderer(isEditable());
	}

	private static TransparencyCellEditor createCellEditor() {
		return new TransparencyCellEditor(isEditable());
	}

	private static boolean isEditable() {

		AppSettings moc = AppSettings.getInstance();

		// Editing is off only when integration is active and the application runs in embedded or
		// IDE mode; every other combination allows it.
		if ((moc.isIntegrationActive()) && (moc.isEmbeddedMode() || moc.isIdeMode()))
			return false;
		return true;
	}

	@Override
	public String getDisplayValue() {
		Object value = getValue();

		TransparencyStyle transparencyStyle = null;
		if (value instanceof TransparencyStyle)
			transparencyStyle = (TransparencyStyle) value;
		else if (value instanceof TransparencyStyle[]) {

			TransparencyStyle[] transparencyList = (TransparencyStyle[]) value;
			// Differing levels show the unknown marker; an empty array leaves no style, and the
			// method then returns null.
			if (TransparencyCellRenderer.hasMixedValues(transparencyList)) return ElementTypeNames.UNKNOWN;
			if (transparencyList.length > 0)
				transparencyStyle = transparencyList[0];
		}

		if (transparencyStyle != null) {

			int level = transparencyStyle.getTransparency().getLevel();
			// The level is shown as plain text, so 50 becomes 50.
			return level + "";
		}
		return null;
	}

	@Override
	public void setValue(Object value) {
	}

	@Override
	public Object getValue() {
		Object value = super.getValue();

		// keep only the transparency styles of a multiple selection
		if (value instanceof Object[]) {
			Object[] list = (Object[]) value;
			int count = list.length;
			ArrayList stylesList = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				Object ob = list[i];
				// Entries that are not TransparencyStyle are dropped.
				if (ob instanceof TransparencyStyle) stylesList.add(ob);
			}
			TransparencyStyle[] filteredModels = new TransparencyStyle[stylesList.size()];
			filteredModels = (TransparencyStyle[]) stylesList.toArray(filteredModels);
			value = filteredModels;
		}

		return value;
	}
}
