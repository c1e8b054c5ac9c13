package app.table.cell;

import com.jidesoft.utils.SystemInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.classifier.ui.ModelComboBox;
import app.classifier.ui.ScrollingComboHost;
import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.helpers.ModelFilter;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.NameUtil;
import model.property.TextProperty;
import app.util.Logger;
import app.util.UiScale;

/**
 * Cell editor for model element.
 */

public class ModelCellEditor implements TableCellEditor {

	/**
	 * Editor panel.
	 */
	private JPanel editorPanel;

	/**
	 * Model element selection combo.
	 */
	private ModelComboBox elementCombo;

	/**
	 * Browse button.
	 */
	private JButton browseButton;

	/**
	 * Array list of cell editor listeners.
	 */
	private ArrayList listeners;

	/**
	 * Change event passed to the cell editor listeners.
	 */
	private ChangeEvent changeEvent;

	/**
	 * Text field editor component.
	 */
	private JTextField textField;

	/**
	 * Stores cell value.
	 */
	private TextProperty cellValue;

	/**
	 * Whether text or model edit mode.
	 */
	private boolean textMode;

	/**
	 * Constructs a new Model Cell Editor.
	 * 
	 */

	public ModelCellEditor() {
		editorPanel = new JPanel();
		editorPanel.setLayout(new BorderLayout());
		elementCombo = new ModelComboBox();
		browseButton = new JButton("...");
		browseButton.setPreferredSize(UiScale.getInstance().scale(new Dimension(20, 20)));

		// On Mac OS X the combo is placed inside a host component instead of going straight into
		// the panel.
		if (SystemInfo.isMacOSX()) {
			// On Mac OS X the combo is wrapped in a host component.
			editorPanel.add(new ScrollingComboHost(elementCombo), BorderLayout.CENTER);
		} else {
			editorPanel.add(elementCombo, BorderLayout.CENTER);
		}

		editorPanel.add(browseButton, BorderLayout.EAST);
		editorPanel.setOpaque(true);
		elementCombo.setBorder(null);
		listeners = new ArrayList();
		// One change event is reused for every notification, with this editor as its source.
		changeEvent = new ChangeEvent(this);
		textField = new JTextField();
		registerListeners();
	}

	/**
	 * Register listeners.
	 */
	private void registerListeners() {
		// Enter in the text field applies the text and commits the edit.
		textField.addActionListener(new ConfirmActionListener(this));
		browseButton.addActionListener(new BrowseActionListener(this));
		elementCombo.addItemListener(new ItemChangeListener(this));
	}

	/**
	 * Applies a text value. This is used when attributes are edited as plain text.
	 */
	final void applyTextValue() {
		// An empty text clears the element by passing null; any other text is stored as a name.
		if (textField.getText().equals("")) {
			cellValue.setElementByName(null);
		} else {
			cellValue.setElementByName(textField.getText());
		}
	}

	/**
	 * Goes through metamodel allowed types and tries to find a model element with the given name. This is used to set the actual element for a typed string.
	 * @param elementName elementName.
	 * @return findModelElement.
	 */
	private ModelElement3 findModelElement(final String elementName) {
		// Requires a current cell value whose owner has the named property as a ModelProperty2, or
		// the cast below throws.
		ModelElement3 cellElement = cellValue.getOwner();
		ModelRepository2 mr = cellElement.getModelRepository();
		ModelProperty mproperty = cellElement.getModelPropertyByName(cellValue.getPropertyName());
		ModelElement3 me = null;
		String testName = elementName;
		boolean testFull = false;
		// A dotted name such as "pkg.Type" is searched as "Type", and a hit must then match the
		// full qualified name.
		int pPos = elementName.lastIndexOf('.');

		if (pPos >= 0) {
			testName = testName.substring(pPos + 1);
			testFull = true;
		}

		String[] allowed = ((ModelProperty2) mproperty).getAllowModelTypes();
		int acount = allowed.length;
		
		// Allowed types are tried in order; the first type yielding an accepted element wins.
		for (int i = 0; me == null && i < acount; i++) {
			me = mr.findElement(allowed[i], testName);

			if (me != null && testFull && !elementName.equals(NameUtil.getQualifiedName(me, "."))) {
				me = null;
			}
		}

		return me;
	}

	/**
	 * Apply the selection of the combo as a metamodel element value.
	 */
	private void applyElementSelection() {
		// A selected element takes priority over whatever text is typed in the combo editor.
		ModelElement4 me = elementCombo.getSelectedElement();

		if (me != null) {
			cellValue.setElement(me.getMetaModelElement());
		} else {
			Object item = elementCombo.getEditorItem();

			if (item instanceof String) {
				ModelElement3 testElement = null;

				try {
					// A failed lookup is logged and treated as not found, so the typed text is
					// stored as a plain name.
					testElement = findModelElement((String) item);
				} catch (Exception e) {
					Logger.error(e);
				}

				if (testElement != null) {
					cellValue.setElement(testElement);
				} else {
					cellValue.setElementByName((String) item);
				}
			} else {
				cellValue.setElementByName(null);
			}
		}
	}

	/**
	 * Table cell editor component.
	 * 
	 * @param table Table.
	 * @param value Value.
	 * @param isSelected Selected.
	 * @param row Row.
	 * @param column Column.
	 * @return getTableCellEditorComponent.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// A null value gets no editor component.
		if (value == null) {
			return null;
		}

		cellValue = (TextProperty) value;
		boolean isModelElement = true;

		// Values that are not model elements still use the combo when the property lists allowed
		// model types; with none, a plain text field is used.
		if (!cellValue.isMetaModelElement2()) {
			String[] allowedTypes = cellValue.getAllowedModelTypes();

			if (allowedTypes == null
					|| allowedTypes.length <= 0) {
				isModelElement = false;
			} else {
				isModelElement = true;
			}
		}

		// Remembered so stopCellEditing applies the value the same way the component was chosen.
		textMode = !isModelElement;

		if (isModelElement) {
			ModelElement3 cellElement = cellValue.getOwner();
			ModelRepository2 mr = cellElement.getModelRepository();
			ModelProperty mproperty = cellElement.getModelPropertyByName(cellValue.getPropertyName());
			elementCombo.configure(mr, (ModelProperty2) mproperty);
			String cvalue = null;

			if (cellValue.isMetaModelElement2()) {
				ModelElement3 me = cellValue.getElement();

				if (me != null) {
					cvalue = me.getNickname();
				}
			} else {
				cvalue = cellValue.getText();
			}

			// A model element is shown by its nickname, any other value by its text.
			elementCombo.setSelectedItem(cvalue);
			updateBrowseEnabled();
			Color bgcolor;

			// Set the selection color
			if (isSelected) {
				bgcolor = UIManager.getColor("Table.selectionBackground");
				elementCombo.setBackground(bgcolor);
				Color fgcolor = UIManager.getColor("Table.selectionForeground");
				elementCombo.setForeground(fgcolor);
			} else {
				bgcolor = UIManager.getColor("Table.background");
				elementCombo.setBackground(bgcolor);
				Color fgcolor = UIManager.getColor("Table.foreground");
				elementCombo.setForeground(fgcolor);
			}

			return editorPanel;
		} else {
			String value1 = cellValue.getText();

			if (value1 == null) {
				value1 = "";
			}

			textField.setText(value1);
			return textField;
		}
	}

	/**
	 * Updates whether the browse button should be enabled. Called after selection within the combo.
	 */
	final void updateBrowseEnabled() {
		ModelElement4 me = elementCombo.getSelectedElement();
		browseButton.setEnabled(me != null
				&& ModelFilter.getInstance()
						.acceptsModel(me.getMetaModelElement()));
	}

	/**
	 * @return getCellEditorValue.
	 */
	public Object getCellEditorValue() {
		return cellValue;
	}

	/**
	 * @param anEvent anEvent.
	 */
	public boolean isCellEditable(EventObject anEvent) {
		return true;
	}

	/**
	 * @param anEvent anEvent.
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
		return true;
	}

	/**
	 * Stopping.
	 */
	private boolean stopping = false;

	/**
	 * @return Stop cell editing.
	 */
	public boolean stopCellEditing() {
		// Re-entry guard: applying the value or notifying listeners may call back into this
		// method, and the nested call just reports success.
		if (stopping) {
			return true;
		}

		stopping = true;

		try {
			// With no value, or an owner that disallows modification while locked, editing ends
			// without applying anything or notifying listeners.
			if (cellValue == null || !cellValue.getOwner().isAllowModifyForLocked()) {
				return true;
			}

			if (textMode) {
				applyTextValue();
			} else {
				applyElementSelection();
			}

			// Listeners are copied first so they can remove themselves during notification.
			CellEditorListener[] ltemp = new CellEditorListener[listeners.size()];
			listeners.toArray(ltemp);

			// Note, working backwards, since the latest added listeners are on top.
			for (int i = ltemp.length - 1; i >= 0; i--) {
				ltemp[i].editingStopped(changeEvent);
			}

			// Clearing comes after notification so listeners can still read the value through
			// getCellEditorValue.
			clearCell();
		} finally {
			// Reset even if applying throws, so later stops are not swallowed.
			stopping = false;
		}

		return true;
	}

	/**
	 * Cancels cell editing.
	 */
	public void cancelCellEditing() {
		CellEditorListener[] ltemp = new CellEditorListener[listeners.size()];
		listeners.toArray(ltemp);

		// Note, working backwards, since the latest added listeners are on top.
		for (int i = ltemp.length - 1; i >= 0; i--) {
			ltemp[i].editingCanceled(changeEvent);
		}

		clearCell();
	}

	/**
	 * Clear cell.
	 */
	private void clearCell() {
		cellValue = null;
		elementCombo.configure(null, null);
	}

	/**
	 * @param l l.
	 */
	public void addCellEditorListener(CellEditorListener l) {
		// Null and duplicate listeners are ignored, so each is notified at most once.
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
	}

	/**
	 * @param l l.
	 */
	public void removeCellEditorListener(CellEditorListener l) {
		listeners.remove(l);
	}

	/**
	 * Opens a window for the selected element and stops editing once it reports a change.
	 */
	final void openEditorDialog() {
		ModelElement4 me = elementCombo.getSelectedElement();

		if (me != null) {
			ModelElement3 element = me.getMetaModelElement();
			ElementWindowManager db = ElementWindowManager.getInstance();
			DiagramView2 pws = db.createView(element,
					null);

			if (pws != null) {
				ComponentHost ph = pws.getComponentHost();
				// Editing stops once the opened view reports a change.
				ph.addPropertyChangeListener(new PropertyStopAdapter(this, ph));
				db.showView(pws, editorPanel, false);
			}
		}
	}
}
