/*
 * Edits a tagged value that references another model element, using a panel with a
 * ValuePickerPanel and a "..." button. getTableCellEditorComponent resyncs the picker with the
 * first owner's referenced element only when the two differ. PickerActionListener writes the
 * picker's choice back to the first owner right away. The button reaches openDialog through
 * ComboBoxEditorListener; openDialog finds a diagram view for the selected element, shows it, and
 * attaches an ElementChangeListener so that a later property change stops editing. getDisplayValue
 * merges the referenced nicknames of all owners.
 */
package app.table.editor;

import com.jidesoft.grid.ListComboBoxCellEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.model.helpers.ModelFilter;
import app.property.ElementProperty;
import app.propertyeditor.ElementWrapper;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.TaggedValue;

/**
 * Cell editor for tagged values that point at another element.
 *
 * <p>The editor renders a small panel containing a value picker
 * and a "browse" button.  Activating the button opens a view of the
 * referenced element if the model filter accepts it.
 */
public class ElementReferenceEditor extends BaseCellEditor {

    /** Shown when no element is referenced. */
    private static final String UNSPECIFIED    = "<Unspecified>";

    private JPanel panel;
    /**
     * Read only when usingList is true, in refreshButton, getCellEditorValue and openDialog.
     */
    private ListComboBoxCellEditor listEditor = new ListComboBoxCellEditor(new Object[0]);
    private boolean usingList;
    private ItemListener itemListener;
    private ChangeEvent changeEvent;
    private ArrayList listeners2;
    private JButton browseButton;
    private ComboBoxEditorListener browseListener;
    ValuePickerPanel picker;
    private ElementCellRenderer renderer;

    public ElementReferenceEditor() {
        panel = new JPanel();
        picker = new ValuePickerPanel(this);
        browseButton = new JButton("...");
        panel.setLayout(new BorderLayout());
        browseListener = new ComboBoxEditorListener(this);
        // The fixed 20x20 size keeps the button small beside the picker at the east edge.
        browseButton.setPreferredSize(new Dimension(20, 20));
        browseButton.addActionListener(browseListener);
        panel.add(picker, BorderLayout.CENTER);
        panel.add(browseButton, BorderLayout.EAST);
        listeners2 = new ArrayList();
        changeEvent = new ChangeEvent(this);
        // Picker actions commit immediately, so the picker path never relies on
        // getCellEditorValue.
        picker.setListener(new PickerActionListener(this));
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean flag, int i,
                                                 int j) {
        // Always cleared here, so later reads in this edit take their element from the picker.
        usingList = false;
        if (isApplicable()) {
            panel.add(picker, BorderLayout.CENTER);

            // flag2 marks a picker that is out of sync. Example: if the tag references id "A" and
            // the picker holds a wrapper with id "A", nothing is reset; if the tag references
            // nothing and the picker shows "<Unspecified>", nothing is reset either; any other
            // pairing resets the picker.
            boolean flag2 = false;
            TaggedValue tv = (TaggedValue) getReference().getFirstOwner();
            ModelElement3 meta = tv.getReferencedElement();
            Object obj = picker.getValue();
            if (meta != null) {
                String id = null;
                if (obj instanceof ElementWrapper) {
                    id = ((ElementWrapper) obj).getElement().getId();
                }
                if (!meta.getId().equals(id)) {
                    flag2 = true;
                }
            } else if (!UNSPECIFIED.equals(obj)) {
                flag2 = true;
            }


            if (flag2) {
                // The button starts disabled and is re-enabled only when an element is referenced
                // and the model filter accepts it; without a resync it keeps its previous state.
                browseButton.setEnabled(false);
                int len = ((ModelProperty2) (Object) tv.getModelPropertyByName("value"))
                        .getAllowedMetaModelProxiesInModelRepository(tv.getModelRepository(), true).length;
                picker.setRepository(tv.getModelRepository().getProject());
                picker.setValue(meta);
                if (meta != null && ModelFilter.getInstance().acceptsModel(meta)) {
                    browseButton.setEnabled(true);
                }
            }
            Color background;
            Color foreground;
            // flag is the table's isSelected argument, which picks the picker's colors.
            if (flag) {
                background = UIManager.getColor("Table.selectionBackground");
                picker.setBackground(background);
                foreground = UIManager.getColor("Table.selectionForeground");
                picker.setForeground(foreground);
            } else {
                background = UIManager.getColor("Table.background");
                picker.setBackground(background);
                foreground = UIManager.getColor("Table.foreground");
                picker.setForeground(foreground);
            }
            return panel;
        }
        return null;
    }

    /**
     * Derives the current element from the active source, a wrapper or a bare element, and lets
     * setButtonEnabled decide the button state from it.
     */
    private void refreshButton() {
        ModelElement3 element = null;
        if (usingList) {
            Object obj = listEditor.getCellEditorValue();
            if (obj instanceof ElementWrapper) {
                element = ((ElementWrapper) obj).getMetaModelElement();
            }
        } else {
            Object obj = picker.getValue();
            if (obj instanceof ElementWrapper) {
                element = ((ElementWrapper) obj).getMetaModelElement();
            } else if (obj instanceof ModelElement3) {
                element = (ModelElement3) obj;
            }
        }
        setButtonEnabled(element);
    }

    private void setButtonEnabled(ModelElement3 e) {
        // A null element, or one the model filter rejects, disables the button.
        boolean enable = e != null && ModelFilter.getInstance().acceptsModel(e);
        browseButton.setEnabled(enable);
    }

    public Object getCellEditorValue() {
        Object obj;
        // Only the list path writes here, and only to the first owner; the picker path has already
        // written through PickerActionListener.
        if (usingList) {
            obj = listEditor.getCellEditorValue();
            TaggedValue tagged = (TaggedValue) getReference().getFirstOwner();
            ModelElement3 meta = null;
            if (obj instanceof ElementWrapper) {
                meta = ((ElementWrapper) obj).getElement().getMetaModelElement();
            }
            tagged.setReferencedElement(meta);
        }
        // The reference is stored directly on the tagged value, so the table receives null.
        return null;
    }

    final void openDialog() {
        ModelElement3 meta = null;
        Object obj;
        if (usingList) {
            obj = listEditor.getCellEditorValue();
            if (obj instanceof ElementWrapper) {
                meta = ((ElementWrapper) obj).getElement().getMetaModelElement();
            }
        } else {
            obj = picker.getValue();
            if (obj instanceof ElementWrapper) {
                meta = ((ElementWrapper) obj).getMetaModelElement();
            } else if (obj instanceof ModelElement3) {
                meta = (ModelElement3) obj;
            }
        }
        // Nothing opens when no element is selected or no view is found for it.
        if (meta != null) {
            ElementWindowManager manager = ElementWindowManager.getInstance();
            DiagramView2 view = manager.findView(meta, null);
            if (view != null) {
                ComponentHost host = view.getComponentHost();
                // Each open adds another ElementChangeListener to the host.
                host.addPropertyChangeListener(new ElementChangeListener(this, host));
                manager.showViewInPanel(view, panel, false);
            }
        }
    }

    @Override
    public String getDisplayValue() {
        if (isApplicable()) {
            ModelElement3[] taggedValues = getReference().getOwners();
            // Requires at least one owner. Example: owners that reference the same element show
            // its nickname, owners that reference different elements show "?", and owners with no
            // reference show the raw "<Unspecified>" marker.
            String text = nameFor((TaggedValue) taggedValues[0]);
            int n = taggedValues.length;
            for (int i = 1; i < n; i++) {
                if (!ElementProperty.equalsNullSafe(text, nameFor((TaggedValue) taggedValues[i]))) {
                    text = "?";
                    break;
                }
            }
            return text == null ? "" : text;
        }
        return null;
    }

    private String nameFor(TaggedValue tagged) {
        String text = null;
        ModelElement3 referencedElement = tagged.getReferencedElement();
        if (referencedElement == null) {
            // The marker is returned untranslated, so it also takes part in the equality check
            // above.
            text = "<Unspecified>";
        } else {
            text = referencedElement.getNickname();
        }
        return text;
    }

    public Icon getIcon() {
        // The icon follows the first owner's referenced element only, which may be null when
        // nothing is referenced.
        TaggedValue tagged = (TaggedValue) getReference().getFirstOwner();
        ModelElement3 element = tagged.getReferencedElement();
        return IconProvider.getInstance().getIcon(element);
    }
}
