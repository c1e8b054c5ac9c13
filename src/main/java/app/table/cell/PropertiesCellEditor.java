/*
 * Provides a table cell editor whose panel holds a "..." button for opening a non-modal properties
 * window on the element that owns the edited value. getTableCellEditorComponent records the value
 * and the table's current row, and enables the button only when the value has an owner that the
 * model filter accepts. showProperties reads the stored value, so it acts only between the start
 * of an edit and its stop or cancel, which both clear that state. Listeners hear of stop and
 * cancel through one shared ChangeEvent.
 */
package app.table.cell;

import com.jidesoft.grid.PropertyTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.helpers.ModelFilter;
import app.property.ElementProperty;
import app.util.UiScale;
import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.windows.ElementWindowOptions;

public class PropertiesCellEditor implements TableCellEditor {

	/**
	 * One panel is reused for every edited cell; its label stays empty, so only the background and
	 * the button show.
	 */
	private JPanel panel;
	JButton button;
	
	private EditorFocusListener buttonListener;
	private ArrayList<CellEditorListener> listeners;
	private ChangeEvent changeEvent;
	private Object value;
    /**
     * Set from the table's row at edit time and cleared when editing stops or is cancelled.
     */
    ElementProperty currentRow;

	public PropertiesCellEditor() {
		super();
		panel = new JPanel();
		panel.setLayout(new BorderLayout());

		buttonListener = new EditorFocusListener(this);

		button = new JButton("...");
		// A base size of 20 by 20 is passed through the UI scale.
		button.setPreferredSize(UiScale.getInstance().scale(new Dimension(20, 20)));
		JLabel label = new JLabel();
		panel.add(label, BorderLayout.CENTER);
		panel.add(button, BorderLayout.EAST);
		panel.setOpaque(true);

		button.addActionListener(buttonListener);

		listeners = new ArrayList<>();
		changeEvent = new ChangeEvent(this);
	}
		
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
		int row, int column) {

		// table passed in here is the one editing - so it should hold a
		// reference to the property that actually is being edited
		
		this.value = value;

		// The button is re-enabled at each edit start, since an earlier edit may have left it
		// disabled.
		if(!button.isEnabled()) {
			button.setEnabled(true);
		}
		ModelElement3 owner = null;
		if (this.value instanceof model.property.ElementProperty) {
            owner = ((model.property.ElementProperty)this.value).getOwner();
        }
		if (owner != null) {
		    // disable the button if the element is not accepted by the model filter
		    if (!ModelFilter.getInstance().acceptsModel(owner)) {
		        button.setEnabled(false);
		    }
		}
		else {
	        button.setEnabled(false);
		}
		// The table must be a PropertyTable whose row at this index is an ElementProperty;
		// otherwise a ClassCastException is thrown.
		currentRow = (ElementProperty) ((PropertyTable)table).getRowAt(row);
		
		if (isSelected) {
			Color color = UIManager.getColor("Table.selectionBackground");
			panel.setBackground(color);
		}
		else {
			Color color = UIManager.getColor("Table.background");
			panel.setBackground(color);
		}
		return panel;
	}

	public Object getCellEditorValue() {
		return value;
	} 
	
	public boolean isCellEditable(EventObject eo) {
		return true;
	}

	public boolean shouldSelectCell(EventObject eo) {	
		return true;
	}
	
	public boolean stopCellEditing() {	
		// The listeners are copied into an array first, so a listener that removes itself during
		// notification does not disturb the loop; notification runs from the last registered to
		// the first.
		CellEditorListener listener[] = new CellEditorListener[listeners.size()];
		listeners.toArray(listener);
		for (int i = listener.length - 1; i >= 0; i--) {
			listener[i].editingStopped(changeEvent);
		}

        // With the value cleared, a later showProperties call does nothing until the next edit
        // begins.
        value = null;
        currentRow = null;
		return true;
	}

	public void cancelCellEditing() {
		CellEditorListener listener[] = new CellEditorListener[listeners.size()];
		listeners.toArray(listener);
		for (int i = listener.length - 1; i >= 0; i--) {
			listener[i].editingCanceled(changeEvent);
		}
        value = null;
        currentRow = null;
	}

	public void addCellEditorListener(CellEditorListener listener) {
		// Null and duplicate registrations are ignored, so each listener is notified at most once
		// per event.
		if (listener == null || listeners.contains(listener)) {
			return;
		}
		listeners.add(listener);
	}

	public void removeCellEditorListener(CellEditorListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Display the sub windows for properties.
	 */
	final void showProperties() {
		Object value2 = value;
		if (value2 != null) {
			ModelElement3 element = null;
			if (value2 instanceof model.property.ElementProperty) {
				element = ((model.property.ElementProperty)value2).getOwner();
			}
			if (element != null) {
				ElementWindowManager manager = ElementWindowManager.getInstance();
				DiagramView2 view = manager.createView(element, null);
				// When the manager returns no view, no window is shown and no listener is added.
				if (view != null) {					
					ComponentHost host = view.getHost();
					host.addPropertyChangeListener(new ChangeStopAdapter(this, host));

					ElementWindowOptions args = new ElementWindowOptions();
					args.view = view;
					args.invoker = panel;
					args.modal = false;
					// Classifier owners open on "Attributes"; all others open on "Tagged Values".
					if (element instanceof Classifier2) {
						args.tabName = "Attributes";
					}
					else {
						args.tabName = "Tagged Values";
					}
					manager.show(args);
				}
			}
		}
	}

}
