package app.ui.editor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TaggedValue;
import model.property.ElementReference;

/**
 * Makes the editor of an element reference cell. The tagged value editors (app.table.editor) are
 * not in the build yet, so every reference gets the editor that shows its value and edits nothing.
 */
public class PropertyEditorFactory {

	private static final PropertyEditorFactory INSTANCE = new PropertyEditorFactory();

	public static PropertyEditorFactory getInstance() {
		return INSTANCE;
	}

	public PropertyEditor createEditor(ElementReference reference) {
		BasePropertyEditor editor = new ValueView();
		editor.setReference(reference);
		return editor;
	}

	/**
	 * Shows the value of the reference: the value of a tagged value, else the value of the owner's
	 * property named by the reference's label; the value shows as "?" where the owners disagree.
	 */
	static class ValueView extends BasePropertyEditor {

		public String getDisplayValue() {
			if (!isApplicable()) {
				return null;
			}
			String text = null;
			ModelElement3[] owners = getReference().getOwners();
			for (int i = 0; i < owners.length; i++) {
				String value = valueOf(owners[i]);
				if (i > 0 && (text == null ? value != null : !text.equals(value))) {
					return "?";
				}
				text = value;
			}
			return text;
		}

		private String valueOf(ModelElement3 owner) {
			if (owner instanceof TaggedValue) {
				return ((TaggedValue) owner).getValue();
			}
			ModelProperty property = owner.getModelPropertyByName(getReference().getLabel());
			Object value = property == null ? null : property.getValue();
			return value == null ? null : String.valueOf(value);
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
				int column) {
			return null;
		}

		public Object getCellEditorValue() {
			return null;
		}

		public boolean isCellEditable(EventObject event) {
			return false;
		}

		public boolean shouldSelectCell(EventObject event) {
			return true;
		}

		public boolean stopCellEditing() {
			return true;
		}

		public void cancelCellEditing() {
		}

		public void addCellEditorListener(CellEditorListener listener) {
		}

		public void removeCellEditorListener(CellEditorListener listener) {
		}
	}
}
