/*
 * Edits text tagged values through a modal EditValueDialog opened from the "..." button, while the
 * cell itself shows a label with the current text. openDialog loads the value and HTML value from
 * the tagged value itself. If isRequirementTextTag finds that the tag is the container's first
 * "Text" tag of kind 3, it loads them from the container element instead. On OK it records both
 * properties with the undo manager and writes the edited pair back, either to the container or to
 * every owner. getDisplayValue and the cell label draw text from those same sources, and
 * getDisplayValue gives "?" when owners differ.
 */
package app.table.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.property.ElementProperty;
import app.propertyeditor.EditValueDialog;
import app.undo4.UndoManager2;
import app.dialog.DialogWindow;
import app.util.Logger;
import app.project.Project2;
import app.model.ClassDescriptor;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.TaggedValue;
import app.undo.CompoundEdit;
import model.property.ContainerElementProperty;
import model.property.ElementReference;

/**
 * Edits the value and HTML value of tagged values in a dialog.  For the
 * first {@code Text} tag of the container element, the container's own
 * values are edited instead.
 */
public class TextDialogEditor extends BaseCellEditor {

    private JLabel textLabel;
    private JPanel panel;
    private BrowseFocusListener focusListener;

    public TextDialogEditor() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout());
        focusListener = new BrowseFocusListener(this);
        textLabel = new JLabel();
        // Transparent so that the panel's selection or normal background shows through the label.
        textLabel.setOpaque(false);
        panel.add(textLabel, BorderLayout.CENTER);
        panel.add(createBrowseButton(), BorderLayout.EAST);
    }

    private Component createBrowseButton() {
        JButton button = new JButton("...");
        button.addActionListener(new BrowseActionListener(this));
        return button;
    }

    final void openDialog() {
        // Clicks are ignored while the editor is not applicable.
        if (!isApplicable()) {
            return;
        }
        ElementReference ref = getReference();
        ModelElement3 owner = ref.getFirstOwner();
        if (owner instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) owner;
            ModelRepository2 rep = tv.getModelRepository();
            // Without a repository there is no project for the dialog, so nothing opens.
            if (rep == null) {
                return;
            }
            Project2 pro = rep.getProject();
            // Decided from the first owner only; when true, the container is edited no matter how
            // many owners the reference has.
            boolean lIsSpecialHandleForRequirementTextHTMLType = isRequirementTextTag(tv);
            Logger.debug("lIsSpecialHandleForRequirementTextHTMLType " + lIsSpecialHandleForRequirementTextHTMLType);

            String value;
            String inputText;
            Classifier2 element3 = null;
            if (lIsSpecialHandleForRequirementTextHTMLType) {
                element3 = ((ContainerElementProperty) ref).getContainer();
                value = element3.getValue();
                inputText = element3.getHtmlValue();
            } else {
                value = tv.getValue();
                inputText = tv.getHtmlValue();
            }
            EditValueDialog ed = new EditValueDialog(value, inputText, pro);

            // The modal dialog is parented on the root window of the panel.
            DialogWindow dialog = DialogWindow.create(SwingUtilities.getRoot(panel), true);
            dialog.setContent(ed);
            // Cancelling leaves all values and the undo history untouched.
            if (dialog.showModal() == DialogWindow.OK) {
                // The compound edit is created before anything is remembered or changed and is
                // ended after all writes.
                CompoundEdit compoundEdit = new CompoundEdit();
                compoundEdit.setMode(0);
                UndoManager2 manager = UndoManager2.getCurrent();
                // Properties are remembered only when a current manager exists, is enabled and is
                // not already running.
                if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                    // Record both properties of every changed element before changing anything
                    if (lIsSpecialHandleForRequirementTextHTMLType) {
                        // The container's own properties are remembered because the container, not
                        // the tag, is changed below.
                        manager.remember(element3.getModelPropertyByName("htmlValue"));
                        manager.remember(element3.getModelPropertyByName("value"));
                    } else {
                        ModelElement3[] changed = getReference().getOwners();
                        for (int i = 0; i < changed.length; i++) {
                            TaggedValue ctv = (TaggedValue) changed[i];
                            manager.remember(ctv.getModelPropertyByName("htmlValue"));
                            manager.remember(ctv.getModelPropertyByName("value"));
                        }
                    }
                }

                if (lIsSpecialHandleForRequirementTextHTMLType) {
                    // The edited value goes to value, and the dialog's default text goes to the
                    // HTML value.
                    element3.setValue(ed.getEditedValue());
                    element3.setHtmlValue(ed.getDefaultText());
                } else {
                    String text = ed.getDefaultText();
                    String value2 = ed.getEditedValue();
                    ModelElement3[] tvs = getReference().getOwners();
                    int n = tvs.length;
                    // Every owner receives the same value and HTML value pair.
                    for (int i = 0; i < n; i++) {
                        TaggedValue atv = (TaggedValue) tvs[i];
                        atv.setHtmlValue(text);
                        atv.setValue(value2);
                    }
                }
                compoundEdit.end();
            }
        }
    }

    /**
     * Only the first tagged value with a Text name and kind 3 counts, because the loop breaks at
     * the first match. Example: for container tags [A, B], both named Text with kind 3, the result
     * is true for A and false for B.
     */
    private boolean isRequirementTextTag(TaggedValue tv) {
        boolean lResult = false;
        ElementReference ref = getReference();
        if (ref instanceof ContainerElementProperty
            && hasTextTagName(tv)) {
            Classifier2 owner = ((ContainerElementProperty) ref).getContainer();
            ModelElement3[] tvs = owner.getOwner().toChildrenArray("TaggedValue");
            if (tvs != null) {
                int n = tvs.length;
                for (int i = 0; i < n; i++) {
                    ModelElement3 m = tvs[i];
                    if (m instanceof TaggedValue && hasTextTagName((TaggedValue) m)) {
                        if (m == tv) {
                            lResult = true;
                        }
                        break;
                    }
                }
            }
        }
        return lResult;
    }

    private boolean hasTextTagName(TaggedValue tag) {
        String name;
        int kind;
        ClassDescriptor d = tag.getDescriptor();
        // The descriptor's name and kind take precedence over the tag's own name and kind when a
        // descriptor exists.
        if (d != null) {
            name = d.getName();
            kind = d.getKind();
        } else {
            name = tag.getName();
            kind = tag.getKind();
        }
        return "Text".equals(name) && 3 == kind;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column) {
        // Cleared first, so a reference whose first owner is not a tagged value shows a blank
        // label.
        textLabel.setText("");
        // The cell value must be an ElementReference, because it is cast without a check.
        ElementReference ref = (ElementReference) value;
        ModelElement3 owner = ref.getFirstOwner();
        if (owner instanceof TaggedValue) {
            TaggedValue tv = (TaggedValue) owner;
            String text;
            if (isRequirementTextTag(tv)) {
                text = ((ContainerElementProperty) ref).getContainer().getValue();
            } else {
                text = tv.getValue();
            }
            textLabel.setText(text);
        }
        Color background;
        if (isSelected) {
            background = UIManager.getColor("Table.selectionBackground");
        } else {
            background = UIManager.getColor("Table.background");
        }
        panel.setBackground(background);
        return panel;
    }

    public Object getCellEditorValue() {
        // No-op; the dialog already commits the change.
        return null;
    }

    @Override
    public String getDisplayValue() {
        if (!isApplicable()) {
            return null;
        }
        ModelElement3[] tagged = getReference().getOwners();
        // Requires at least one owner, because index 0 is read without a check.
        String text = textOf((TaggedValue) tagged[0]);
        int n = tagged.length;
        for (int i = 1; i < n; i++) {
            if (!ElementProperty.equalsNullSafe(text, textOf((TaggedValue) tagged[i]))) {
                text = "?";
                break;
            }
        }
        // A null shared text shows as an empty cell.
        return text != null ? text : "";
    }

    private String textOf(TaggedValue tv) {
        String text;
        if (isRequirementTextTag(tv)) {
            text = ((ContainerElementProperty) getReference()).getContainer().getValue();
        } else {
            text = tv.getValue();
        }
        return text;
    }

    public Icon getIcon() {
        return null;
    }
}
