/*
 * Edits a property table's name column as a text field with a "..." browse button.
 * getTableCellEditorComponent fills the field from the cell value, which may be a DiagramElement,
 * a model element, a diagram or a plain string. From the value type, the ModelFilter, the row name
 * and the table model it then decides whether the field is enabled and editable and whether the
 * button works. Focus and button events go to one EditorFocusHandler. showEditor opens an element
 * window or the diagram name dialog for the value captured by the last edit. currentValue and
 * currentRow hold the edit in progress and are cleared when editing stops or is cancelled.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import app.dependents.Context2;
import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.diagram2.PropertyRowModel;
import app.model.helpers.ModelFilter;
import app.property.ElementProperty;
import app.field.EditableTextField;
import app2.dialog.DiagramNameEditor;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app2.model.ReadOnlyNameElement;
import app.model.TaggedValue;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.UiScale;

//------------------------------------------------------------------------------
public class NameCellEditor implements TableCellEditor {
    private JPanel panel;
    private EditableTextField textField;
    /**
     * Package-visible, so other classes in this package can reach the button.
     */
    JButton browseButton;
    private EditorFocusHandler listener;
    private ArrayList listeners;
    private ChangeEvent changeEvent;
    /**
     * Value of the edit in progress, read by showEditor; it is null before the first edit and
     * after stop or cancel.
     */
    private Object currentValue;
    /**
     * Row of the current edit; showEditor uses it to reach the repository when opening a diagram
     * element.
     */
    ElementProperty currentRow;

    /**
     * Rows with these names get a disabled text field; "Parent" is the only entry.
     */
    private static String[] reservedNames = new String[]{"Parent"};

    //------------------------------------------------------------------------------
    public boolean isReservedName(String name) {
        // Exact, case-sensitive comparison; a null name matches nothing, because String.equals
        // returns false for null.
        for (int i = reservedNames.length - 1; i >= 0; i--) {
            if (reservedNames[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    //------------------------------------------------------------------------------
    public NameCellEditor() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        textField = new EditableTextField();
        listener = new EditorFocusHandler(this);

        browseButton = new JButton("...");
        browseButton.setPreferredSize(UiScale.getInstance().scale(new Dimension(20, 20)));

        panel.add(textField, BorderLayout.CENTER);
        panel.add(browseButton, BorderLayout.EAST);

        panel.setOpaque(true);
        textField.setBorder(null);
        textField.setBorder(UiScale.getInstance().createBorder(0, 5, 0, 0));
        textField.setOpaque(false);
        // One handler object serves both the field's focus events and the button's clicks.
        textField.addFocusListener(listener);
        browseButton.addActionListener(listener);
        listeners = new ArrayList();
        changeEvent = new ChangeEvent(this);
    }

    //------------------------------------------------------------------------------
    public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
        currentValue = value;

        // Button and editability are reset at the start of each call because the same components
        // are reused across rows; the branches below only ever turn them off.
        if (!browseButton.isEnabled()) browseButton.setEnabled(true);
        textField.setEditable(true);

        if (currentValue instanceof DiagramElement) {
            DiagramElement diagElement = (DiagramElement) currentValue;
            ModelElement3 modElement = diagElement.getModelElement();
            // A linked model element supplies its nickname; without one, the diagram element's own
            // "name" property is shown.
            String name = (modElement != null) ? modElement.getNickname() : diagElement.getPropertyValue("name");
            final ModelFilter filter = ModelFilter.getInstance();

            // The browse button stays enabled only for elements the ModelFilter accepts.
            if (!filter.acceptsElement(diagElement))
                browseButton.setEnabled(false);

            textField.setText(name);

        } else if (currentValue instanceof ModelElement3) {
            ModelElement3 modElement = (ModelElement3) currentValue;
            textField.setText(modElement.getNickname());
            final ModelFilter filter = ModelFilter.getInstance();

            if (!filter.acceptsModel(modElement))
                browseButton.setEnabled(false);

        } else if (currentValue instanceof Diagram2) {
            textField.setText(((Diagram2) currentValue).getDiagramName());
        } else if (currentValue instanceof String) {
            // A plain string can be typed over but has nothing to browse, so the button is off.
            textField.setText((String) currentValue);
            browseButton.setEnabled(false);
        } else {
            // Any other type, including null, gives an empty field that cannot be typed into and a
            // disabled button.
            textField.setText(null);
            textField.setEditable(false);
            browseButton.setEnabled(false);
        }

        //--- disable editor field for "Parent" property
        currentRow = (ElementProperty) ((PropertyTable) table).getRowAt(row);

        // Reserved rows are disabled rather than made read-only. The disabled text colour is set
        // to the selection text colour or to the caret colour, so the name stays readable on a
        // selected or a normal background.
        if (isReservedName(currentRow.getName())) {
            if (selected) {
                textField.setDisabledTextColor(textField.getSelectedTextColor());
            } else {
                textField.setDisabledTextColor(textField.getCaretColor());
            }
            textField.setEnabled(false);
        } else {
            textField.setEnabled(true);
        }

        // Editability is the AND of three checks: what the value branch allowed, isNameEditable,
        // and the model's isRowEditable. For example, a String value in a row the model marks
        // read-only ends up not editable. The model must be a PropertyRowModel or the cast throws.
        textField.setEditable(textField.isEditable()
                        && isNameEditable(value)
                        && ((PropertyRowModel)table.getModel()).isRowEditable(row, column)
        );      

        // Background goes on the panel and foreground on the field, because the field is
        // non-opaque and shows the panel's colour through it.
        if (selected) {
            Color color = UIManager.getColor("Table.selectionBackground");
            panel.setBackground(color);
            Color color1 = UIManager.getColor("Table.selectionForeground");
            textField.setForeground(color1);
        } else {
            Color color = UIManager.getColor("Table.background");
            panel.setBackground(color);
            Color color1 = UIManager.getColor("Table.foreground");
            textField.setForeground(color1);
        }
        return panel;
    }

    //------------------------------------------------------------------------------
    private boolean isNameEditable(Object property) {
        // A tagged value's name is editable only when it has no profile.
        if (property instanceof TaggedValue) {
            return ((TaggedValue) property).getProfile() == null;
        }

        // Elements of this type never allow name edits.
        if (property instanceof ReadOnlyNameElement) {
            return false;
        }

        return true;
    }

    //------------------------------------------------------------------------------
    public Object getCellEditorValue() {
        // Returns the field's current text, which differs from the original value if the user
        // typed. A JTable handling editingStopped reads this string as the new cell value.
        return textField.getText();
    }

    //------------------------------------------------------------------------------
    public boolean isCellEditable(EventObject event) {
        return true;
    }

    //------------------------------------------------------------------------------
    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    //------------------------------------------------------------------------------
    public boolean stopCellEditing() {
        CellEditorListener[] array = new CellEditorListener[listeners.size()];
        listeners.toArray(array);

        // Listeners are called in reverse order from an array copy, so one that removes itself
        // does not break the loop; the value and row are cleared only afterwards.
        for (int i = array.length - 1; i >= 0; i--) {
            array[i].editingStopped(changeEvent);
        }
        currentValue = null;
        currentRow = null;

        return true;
    }

    //------------------------------------------------------------------------------
    public void cancelCellEditing() {
        CellEditorListener[] array = new CellEditorListener[listeners.size()];
        listeners.toArray(array);

        for (int i = array.length - 1; i >= 0; i--) {
            array[i].editingCanceled(changeEvent);
        }
        // Cleared after the listeners run, so showEditor has nothing to act on until the next edit
        // starts.
        currentValue = null;
        currentRow = null;
    }

    //------------------------------------------------------------------------------
    public void addCellEditorListener(CellEditorListener listener) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //------------------------------------------------------------------------------
    public void removeCellEditorListener(CellEditorListener listener) {
        listeners.remove(listener);
    }

    //------------------------------------------------------------------------------
    final void showEditor() {
        // Uses the value captured by the last getTableCellEditorComponent call; after stop or
        // cancel it is null and nothing opens.
        Object value = currentValue;

        if (value != null) {
            if (value instanceof DiagramElement) { // open model element for DiagramElement
                DiagramElement diagElement = (DiagramElement) value;
                ModelElement3 modElement = diagElement.getModelElement();

                // A diagram element without a model element, or one the filter rejects, opens
                // nothing.
                if (modElement != null) {
                    final ModelFilter filter = ModelFilter.getInstance();
                    if (filter.acceptsModel(modElement)) {
                        final ElementWindowManager manager = ElementWindowManager.getInstance();
                        // The repository is reached through currentRow's model, so currentRow must
                        // still be set. The view gets the diagram element and an ElementNameCommit
                        // property listener before it opens.
                        final DiagramView2 view = manager.createView(currentRow.getModel().getHost().getDescriptor().getRepository(), modElement, (Context2) null);
                        if (view != null) {
                            final ComponentHost host = view.getHost();
                            host.setDiagramElement(diagElement);
                            host.addPropertyChangeListener(new ElementNameCommit(this, host, modElement));
                            manager.openView(view, panel, false);
                        }
                    }
                }
            } else if (value instanceof ModelElement3) { // open model element
                final ElementWindowManager manager = ElementWindowManager.getInstance();
                // Plain model elements open without a repository argument or diagram element, and
                // the listener attached is an ObjectNameCommit holding the raw value.
                final DiagramView2 view = manager.createView((ModelElement3) value, null);

                if (view != null) {
                    final ComponentHost host = view.getHost();
                    host.addPropertyChangeListener(new ObjectNameCommit(this, host, value));
                    manager.openView(view, panel, false);
                }
            } else if (value instanceof Diagram2) {
                // Change the name of current diagram, if needed.
                int rt = DiagramNameEditor.getInstance().edit(panel, (Diagram2) value).getResult();

                // Only OK from the diagram name dialog copies the diagram's name into the field
                // and ends the edit; any other result leaves editing in progress.
                if (rt == JOptionPane.OK_OPTION) {
                    String dglName = ((Diagram2) value).getDiagramName();

                    setDisplayText(dglName);
                    stopCellEditing();
                }
            }
        }
    }

    //------------------------------------------------------------------------------
    final void setDisplayText(String text) {
        // Called by showEditor after a diagram rename to show the new name.
        textField.setText(text);
    }
}
