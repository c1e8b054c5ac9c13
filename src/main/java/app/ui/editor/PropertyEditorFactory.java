package app.ui.editor;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TaggedValue;
import app.table.editor.BooleanChoiceEditor;
import app.table.editor.ChoiceCellEditor;
import app.table.editor.ElementReferenceEditor;
import app.table.editor.IntegerEditor;
import app.table.editor.TextCellEditor;
import app.table.editor.TextDialogEditor;
import app.table.editor.ValidatedTextEditor;
import app.table.editor.ValueCellEditor;
import model.property.ElementReference;

/**
 * Makes the editor of an element reference cell: a tagged value gets the editor of its type (text,
 * model element, ad hoc enumeration, HTML text, multi-line text, integer, floating point number,
 * boolean); any other reference the editor that shows its value and edits nothing.
 */
public class PropertyEditorFactory {

	private static final PropertyEditorFactory INSTANCE = new PropertyEditorFactory();

	public static PropertyEditorFactory getInstance() {
		return INSTANCE;
	}

	public PropertyEditor createEditor(ElementReference reference) {
		ModelElement3 owner = reference.getFirstOwner();
		BasePropertyEditor editor = owner instanceof TaggedValue ? editorOf(((TaggedValue) owner).getType())
				: new ValueView();
		editor.setReference(reference);
		return editor;
	}

	private static BasePropertyEditor editorOf(int type) {
		switch (type) {
		case 1:
			return new ElementReferenceEditor();
		case 2:
			return new ChoiceCellEditor();
		case 3:
			return new TextDialogEditor();
		case 4:
			return new ValueCellEditor();
		case 5:
			return new IntegerEditor();
		case 6:
			return new ValidatedTextEditor();
		case 7:
			return new BooleanChoiceEditor();
		default:
			return new TextCellEditor();
		}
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
