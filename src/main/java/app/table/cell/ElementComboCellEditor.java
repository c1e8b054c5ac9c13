/*
 * Combo-box cell editor that lists the child elements of one or several element lookups after an
 * unspecified entry. getTableCellEditorComponent builds a fresh model for each edit, configures
 * the combo returned by the base editor and wires one shared selection listener that stops editing
 * on a pick. getCellEditorValue turns the unspecified entry back into null.
 */
package app.table.cell;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.ListComboBoxCellEditor;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTable;

import app.model.ModelElement3;
import app.model.ModelElement4;
import model.property.ElementLookup;
import app.property.PmModelDataProperty;
import app.propertyeditor.ComponentUtils;
import app.i18n.LanguageManager;

public class ElementComboCellEditor extends ListComboBoxCellEditor {
    // getCellEditorValue maps this entry back to null
    public final static String unspecifiedLabel = LanguageManager.getInstance().translate("<Unspecified>");
	/**
	 * Placed first and selected when a multi-row selection holds different elements.
	 */
	static final String unknownMarker = "?";
	private ItemListener itemListener;
	private ListExComboBox comboBox;

	public ElementComboCellEditor() {
		// Starts with no items; the real list is set on the combo for each edit.
		super(new Object[0]);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// COMPUTE THE MODEL
		DefaultComboBoxModel model = null;
		ElementLookup[] pa = null;
		ElementLookup p = null;
		// A one-element array is edited like a single lookup; an empty array or any other value
		// leaves both null and falls through to a model holding only the unspecified entry.
		if(value instanceof ElementLookup[]) {
			ElementLookup[] values = (ElementLookup[])value;
			if(values.length == 1) {
				p = values[0];
			} else if(values.length > 1) {
				pa = values;
			}
		} else if(value instanceof ElementLookup) {
			p = (ElementLookup)value;
		}
		
		if(pa != null) {
			ElementLookup first = pa[0];
			// "?" is shown when the elements of the selection differ
			ModelElement3 fp = first.getElement();
			boolean difference = false;
			// Example: elements A, A, B give a mismatch at index 2, so the list starts with "?"
			// and "?" is selected.
			for(int i=1, k=pa.length; i<k; i++) {
				if(!PmModelDataProperty.isSameElement(fp, pa[i].getElement())) {
					difference = true;
					break;
				}
			}
			
			Vector list = new Vector();
			if(difference) {
				list.add(unknownMarker);
			}
			list.add(unspecifiedLabel);
			// XXX: USE FIRST CHILD COLLECTION - ASSUME SAME MEMBERS
			ModelElement4[] mea = first.getChildren();
			if(mea != null) {
				list.addAll(Arrays.asList(mea));
			}
			model = new DefaultComboBoxModel(list);
			model.setSelectedItem(difference ? unknownMarker : fp);
		} else if(p != null) {
			// A single lookup without children also ends up with the unspecified-only model.
			ModelElement4[] mea = p.getChildren();
			if(mea != null) {
				Vector<Object> list = new Vector<Object>();
				list.add(unspecifiedLabel);
				list.addAll(Arrays.asList(mea));
				model = new DefaultComboBoxModel(list);
				model.setSelectedItem(p.getElement());
			}
		} 
		if(model == null) {
			model = new DefaultComboBoxModel(new Object[] {unspecifiedLabel});
		}
		
		// SHOW THE EDITOR
		Component editor = super.getTableCellEditorComponent(
			table, value, isSelected, row, column);
		if(editor instanceof ListExComboBox) {
			ListExComboBox co = (ListExComboBox)editor;
			co.setEditable(false);
			co.setModel(model);
			co.setPopupVolatile(true);
			// listeners and renderer are installed once per combo box
			if(comboBox != co) {
				ComponentUtils.installPopupListener(co);
				ItemListener il = getItemListener();
				// The same listener instance is taken off the previous combo so selections there
				// no longer stop this editor.
				if(comboBox != null) {
					comboBox.removeItemListener(il);
				}
				co.addItemListener(il);
				co.setRenderer(new ComboItemRenderer(this));
				comboBox = co;
			}
		}
		return editor;
	}

	/**
	 * Created lazily once, so add and remove refer to the same object.
	 */
	private ItemListener getItemListener() {
		if(itemListener == null) itemListener = new ComboSelectionListener(this);
		return itemListener;
	}

	@Override
	public Object getCellEditorValue() {
		Object v = super.getCellEditorValue();
		return unspecifiedLabel.equals(v) ? null : v;
	}
}
