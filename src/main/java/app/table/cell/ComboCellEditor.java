/*
 * Builds a non-editable combo box editor for cells whose value is one element name provider or an
 * array of them. The list holds the unspecified label followed by the sorted members of the first
 * provider. When several rows are edited together and their resolved elements differ, a "?" marker
 * is added in front and selected. The combo itself comes from the superclass on each call, and
 * each new combo is set up once with a popup listener, the shared item listener that stops editing
 * on selection, and a renderer. getCellEditorValue maps the unspecified label back to null.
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

import app.i18n.LanguageManager;
import app.property.ViewpointProperty;
import app.propertyeditor.ComponentUtils;
import app.model.ElementKey;
import app.model.ModelElement4;
import model.property.ElementNameProvider;

/**
 * Editor for combo cells implemented using {@link ListComboBoxCellEditor}.
 */
public class ComboCellEditor extends ListComboBoxCellEditor {

	/**
	 * Label used inside the combo when nothing is selected.
	 */
	public final static String unspecifiedLabel = LanguageManager.getInstance().translate("<Unspecified>");

	/**
	 * Marker shown when the selected rows differ.
	 */
	final static String unknownMarker = "?";

	/**
	 * Stored combo.
	 */
	private ListExComboBox comboBox;

	/**
	 * ItemListener.
	 */
	private ItemListener itemListener;

	/**
	 * Constructs a new Combo Cell Editor.
	 */

	public ComboCellEditor() {
		// Starts with an empty item list, because getTableCellEditorComponent replaces the combo
		// model on every call.
		super(new Object[0]);
	}

	/**
	 * Gets the table cell editor component.
	 * 
	 * @param table Table.
	 * @param value The value.
	 * @param isSelected Whether the cell is selected.
	 * @param row Row.
	 * @param column Column.
	 * @return getTableCellEditorComponent.
	 */
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		DefaultComboBoxModel model = null;
		ElementNameProvider[] sources = null;
		ElementNameProvider source = null;

		// A one-element array is handled like a single provider; an empty array leaves both
		// sources and source null, so the fallback model is used.
		if (value instanceof ElementNameProvider[]) {
			ElementNameProvider[] rows = (ElementNameProvider[]) value;

			if (rows.length == 1) {
				source = rows[0];
			} else if (rows.length > 1) {
				sources = rows;
			}
		} else if (value instanceof ElementNameProvider) {
			source = (ElementNameProvider) value;
		}

		// Check for multiple
		if (sources != null) {
			ElementNameProvider source1 = sources[0];
			ElementKey ek1 = source1.resolveElement();
			boolean diff = false;
			int count = sources.length;

			// Compares each later row with the first; with three rows where only the third
			// differs, diff becomes true on that row and the loop stops.
			for (int i = 1; i < count; i++) {
				if (!ViewpointProperty.isSame(ek1, sources[i].resolveElement())) {
					diff = true;
					break;
				}
			}
			
			Vector options = new Vector();

			if (diff) {
				options.add(unknownMarker);
			}

			options.add(unspecifiedLabel);
			// Options are taken from the first row only, even when several rows are edited.
			ModelElement4[] members = source1.getSortedMembers();

			if (members != null) {
				options.addAll(Arrays.asList(members));
			}

			model = new DefaultComboBoxModel(options);
			Object showing = diff ? unknownMarker : (Object) ek1;
			model.setSelectedItem(showing);

		} else if (source != null) {
			ModelElement4[] options = source.getSortedMembers();

			// A provider with no members leaves model null, which falls through to the fallback
			// below.
			if (options != null) {
				Vector items = new Vector();
				items.add(unspecifiedLabel);
				items.addAll(Arrays.asList(options));
				model = new DefaultComboBoxModel(items);
				model.setSelectedItem(source.resolveElement());
			}
		}

		// Fallback for null, unrecognised or empty values: a list holding only the unspecified
		// label.
		if (model == null) {
			model = new DefaultComboBoxModel(new Object[] { unspecifiedLabel });
		}

		Component editor = super.getTableCellEditorComponent(table, value, isSelected, row, column);

		if (editor instanceof ListExComboBox) {
			ListExComboBox box = (ListExComboBox) editor;

			box.setEditable(false);
			box.setModel(model);
			box.setPopupVolatile(true);

			// Setup runs only when the superclass returns a different combo than last time, so the
			// same combo never gets its listeners added twice.
			if (comboBox != box) { 
				ComponentUtils.installPopupListener(box); 
				// createItemListener returns one cached instance, so the listener removed from the
				// old combo is the same object added to the new one.
				ItemListener listener = createItemListener(); 
		
				if (comboBox != null) {
					comboBox.removeItemListener(listener);
				}

				box.addItemListener(listener); 
				box.setRenderer(new ComboItemRenderer2(this)); 
				comboBox = box; 
			}
		}

		return editor;
	}

	/**
	 * Creates item listener.
	 * @return createItemListener.
	 */
	private ItemListener createItemListener() {
		if (itemListener == null) {
			itemListener = new ComboItemListener(this);
		}

		return itemListener;
	}

	/**
	 * Gets cell editor value.
	 * 
	 * @return getCellEditorValue.
	 */
	@Override
	public Object getCellEditorValue() {
		Object value = super.getCellEditorValue();

		// Choosing the unspecified label yields null, which clears the value; the "?" marker is
		// returned unchanged.
		if (unspecifiedLabel.equals(value)) {
			return null;
		}

		return value;
	}
}
