package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import app.dependents.ForwardingNotifier;
import app.dependents.PropertyEditor;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.model.ChildFilter;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.NameUtil;
import v.reorder.TableReorderPanel;

/**
 * The editor of a property that holds a list of elements: a table of the elements (with their
 * types when the descriptor's "showTypes" says so) that the user adds to, removes from and
 * reorders; the list is written to the element's collection when the page applies its changes.
 */
public class MetaModelElementCollectionPropertyEditor extends BaseTextEditor {

    private static final long serialVersionUID = 1L;

    private final ElementTableModel tableModel;

    protected final JTable table;

    private final JButton addButton;

    private final JButton removeButton;

    private boolean changed;

    public MetaModelElementCollectionPropertyEditor(PropertyEditor propertyEditor, ModelRepository2 repository, ModelElement3 element) {
        super(propertyEditor, repository, element);
        tableModel = new ElementTableModel(this, new ModelElement3[0],
                Boolean.valueOf(propertyEditor.getAttribute("showTypes")).booleanValue(), false);
        table = new JTable(tableModel);
        table.getSelectionModel().addListSelectionListener(e -> updateButtons());
        LanguageManager languages = LanguageManager.getInstance();
        addButton = new JButton(languages.translate("Add..."));
        addButton.addActionListener(e -> addElements());
        removeButton = new JButton(languages.translate("Remove"));
        removeButton.addActionListener(e -> removeSelected());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(addButton);
        buttons.add(removeButton);
        setLayout(new BorderLayout());
        add(label, BorderLayout.NORTH);
        add(new TableReorderPanel(table), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        refresh();
    }

    /** The collection of the element that the editor writes to. */
    protected ModelElementCollection getPropertyCollection(ModelElement3 element, String propertyName) {
        return element.getModelPropertyAsMetaModelElementCollection(propertyName);
    }

    /** The text a row shows for an element: its name. */
    public String getElementLabel(ModelElement3 element) {
        return NameUtil.nameOf(element, false, false);
    }

    /** Whether the table edits the element's name in place: no element's here. */
    public boolean isNameEditable(ModelElement3 element) {
        return false;
    }

    /** Marks the list as changed by the user, as a reorder does. */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public ModelElement3[] getElements() {
        ModelElement3[] elements = tableModel.getElements();
        return elements == null ? new ModelElement3[0] : elements;
    }

    @Override
    public void reset() {
        ModelElementCollection collection = getPropertyCollection(modelElement, metaData.getPropertyName());
        tableModel.setElements(collection == null ? new ModelElement3[0] : collection.toMetaModelElementArray());
        tableModel.fireTableDataChanged();
        changed = false;
        updateButtons();
    }

    @Override
    public boolean hasChanges() {
        ModelElementCollection collection = getPropertyCollection(modelElement, metaData.getPropertyName());
        ModelElement3[] stored = collection == null ? new ModelElement3[0] : collection.toMetaModelElementArray();
        return changed || !Arrays.equals(stored, getElements());
    }

    /** Takes out what the table dropped, adds what it gained and puts the rest in the table's order. */
    @Override
    public void save(ForwardingNotifier notifier) {
        ModelElementCollection collection = getPropertyCollection(modelElement, metaData.getPropertyName());
        if (collection == null) {
            return;
        }
        notifier.forward(editedProperty);
        List<ModelElement3> wanted = Arrays.asList(getElements());
        for (ModelElement3 held : collection.toMetaModelElementArray()) {
            if (!wanted.contains(held)) {
                collection.removeMetaModelElement(held);
            }
        }
        ModelElementCollection order = new ModelElementList();
        for (ModelElement3 element : wanted) {
            if (!collection.containsMetaModelElement(element)) {
                collection.addMetaModelElement(element);
            }
            order.addMetaModelElement(element);
        }
        collection.reorderMetaModelElements(order);
        changed = false;
    }

    /** The model types that Add offers: those the property allows; none when it names none. */
    protected String[] allowedTypes() {
        return editedProperty instanceof ChildFilter ? ((ChildFilter) editedProperty).getAllowModelTypes() : null;
    }

    protected void addElements() {
        ClassifierChooser chooser = new ClassifierChooser(repository.getProject(), getElements(), allowedTypes(),
                LanguageManager.getInstance().translate("Select") + " " + getFilterContext());
        if (DialogWindow.create(SwingUtilities.getRoot(this), true).showDialog(chooser) == DialogWindow.OK) {
            for (ModelElement3 element : chooser.getSelectedElements()) {
                tableModel.addElement(element);
            }
            tableModel.fireTableDataChanged();
            updateButtons();
        }
    }

    private void removeSelected() {
        int[] rows = table.getSelectedRows();
        ModelElement3[] elements = getElements();
        for (int i = rows.length - 1; i >= 0; i--) {
            tableModel.removeElement(elements[rows[i]]);
        }
        tableModel.fireTableDataChanged();
        updateButtons();
    }

    private void updateButtons() {
        addButton.setEnabled(isEnabled() && allowedTypes() != null);
        removeButton.setEnabled(isEnabled() && table.getSelectedRowCount() > 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setEnabled(enabled);
        updateButtons();
    }
}
