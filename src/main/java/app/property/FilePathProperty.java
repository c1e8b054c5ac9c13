package app.property;

import com.jidesoft.grid.CellEditorFactory;
import com.jidesoft.grid.EditorContext;

import javax.swing.CellEditor;
import javax.swing.table.TableCellRenderer;

import app.editors.FilePathChoice;
import app.editors.FilePathCellEditor;
import app.editors.FilePathCellRenderer;
import app.diagram2.PropertySource;

/**
 * Property of a group of elements representing their common file path.
 */
public class FilePathProperty extends ElementProperty {

	/**
	 * One editor shared by all file path cells.
	 */
	static final CellEditor cellEditor = new FilePathCellEditor();

	public static TableCellRenderer tableCellRenderer = new FilePathCellRenderer();

	public static final EditorContext editorContext = new EditorContext(ElementTypeNames.FILE_PATH);

	public static final CellEditorFactory editorFactory = new FilePathEditorFactory();

	public FilePathProperty(PropertySource model, ParentProperty category, String name, String description, FilePathChoice filePath) {
		super(model, category, name, description, String.class, null, editorContext, null);
		onValueSet(filePath);
	}

	/**
	 * Shows the path when it is set, otherwise the raw text; a value that is not a FilePathChoice
	 * displays as null.
	 */
	@Override
	public String getDisplayValue() {
		Object value = getValue();

		if (value instanceof FilePathChoice) {
			FilePathChoice filePath = (FilePathChoice) value;
			String path = filePath.getPath();

			if (path != null) return path;
			// fall back to the raw text when no path is set
			return filePath.getText();
		}
		return null;
	}
}
