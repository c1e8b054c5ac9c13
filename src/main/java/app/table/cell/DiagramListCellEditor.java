package app.table.cell;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.ListComboBoxCellEditor;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import app.propertyeditor.ComponentUtils;
import app.property.ElementProperty;
import app.ui.property.ChoiceModel;
import app.layout.LayoutUtils;

/**
 * An editor and model for a combo box.
 */
public class DiagramListCellEditor extends ListComboBoxCellEditor {

	/**
	 * Box the listeners were last installed on; compared by identity so listeners and the renderer
	 * are installed only once per box.
	 */
	private ListExComboBox comboBox;
	/**
	 * Created lazily and shared, so the same instance can be removed from an old box and added to
	 * a new one.
	 */
	private ItemListener itemListener;
	
	public DiagramListCellEditor() {
		// Starts with no items; the real model is built for each edit in
		// getTableCellEditorComponent.
		super(new Object[0]);
	}
	
	/**
	 * Builds a fresh model for every edit. A single ChoiceModel gives its own choices; an array
	 * gives only the choices common to all, with "?" on top when their values differ.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
		int row, int column) {
			
		DefaultComboBoxModel model = null;
		boolean editable = true;

		// create the new model
		if (value instanceof ChoiceModel) {
			ChoiceModel cm = (ChoiceModel)value;
			String[] items = cm.getChoices();
			if (items != null) {
				model = new DefaultComboBoxModel(items);
				model.setSelectedItem(cm.getValue());
			}
			else {
				model = new DefaultComboBoxModel();
			}
			editable = cm.isEditable();
			// The model's value, not the ChoiceModel, is what gets passed to the default editor
			// below.
			value = cm.getValue();
		}
		else if (value instanceof ChoiceModel[]) {
			// find only the values common to all in the array
			ArrayList p = new ArrayList();
			boolean diff = false;
			String val = null;
 			ChoiceModel[] arr = (ChoiceModel[])value;
			int n = arr.length;
 			// The common list is built for one or more models; an empty array yields an
 			// empty list.
 			if (n > 0) {
				ChoiceModel cm = arr[0];
				val = cm.getValue();
				String[] items = cm.getChoices();
				if (items != null) {
					p.addAll(Arrays.asList(items));
					// Intersection example: choices {A,B,C} and {B,C,D} leave {B,C}. A model with
					// null choices does not narrow the list.
					for (int i = 0; i < n; ++i) {
						cm = arr[i];
						items = cm.getChoices();
						if (items != null) {
							p.retainAll(Arrays.asList(items));
						}
						if (!diff && !ElementProperty.equalsNullSafe(val, cm.getValue())) {
							diff = true;
						}
						// The box stays editable only if every model allows editing.
						editable &= cm.isEditable();
					}
				}
			}
			// put a "?" at the top of the list if the values are different
			if (diff) {
				p.add(0, "?");
			}
			model = new DefaultComboBoxModel(p.toArray());
			// select the "?" if the values are different
			if (diff) {
				model.setSelectedItem("?");
			}
			else {
				model.setSelectedItem(val);
			}
		}
		else {
			model = new DefaultComboBoxModel();
		}

		// set the data in the default editor
		Component comp = super.getTableCellEditorComponent(table, value, isSelected, row, column);
		
		if (comp instanceof ListExComboBox) {
			ListExComboBox box = (ListExComboBox)comp;
			box.setEditable(editable);
			box.setModel(model);
			// The popup is rebuilt on each showing because the model is replaced on every edit.
			box.setPopupVolatile(true);
			// Copies the model's selection into the box, since installing the model alone may not
			// update the shown item.
			box.setSelectedItem(model.getSelectedItem());
			
			// take care of new controls or those that have changed
			if (comboBox != box) {
				
 				ComponentUtils.installPopupListener(box);
 				ItemListener listener = getItemListener();
 				if (comboBox != null) {
 					// Detaches from the previous box so one box's selection does not commit
 					// another edit.
 					comboBox.removeItemListener(listener);
 				}
 				box.addItemListener(listener);
				box.setRenderer(new ItemListCellRenderer(this));

				comboBox = box;
			}
 		}
		
		return comp;
	}

	/**
	 * Convert string value to its display text.
	 */
	final String localize(String text) {
		// Used by ItemListCellRenderer so list items and cells share one display conversion.
		return LayoutUtils.toDisplayText(text);
	}
	
	/**
	 * Listen for change to selection on a combo box. When there is a change
	 * make sure it is committed.
	 */
	private ItemListener getItemListener() {
		if (itemListener == null) {
			itemListener = new ComboBoxSelectionListener(this);
		}
		return itemListener;
	}

	
}
