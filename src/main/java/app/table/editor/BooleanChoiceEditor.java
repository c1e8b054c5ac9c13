/*
 * Edits a three-state boolean tagged value through a combo of translated labels for unspecified,
 * true and false. getTableCellEditorComponent turns the first owner's stored value into one of
 * those labels with labelFor. It selects that label either in the Jide list editor or in a
 * JComboBox created on first use, and usingList records which path was taken. getCellEditorValue
 * later reads the chosen label back, maps it to ClassDescriptor.TRUE_VALUE, FALSE_VALUE or null,
 * and writes the result to every owner. getDisplayValue merges the owners' labels into one label,
 * or "?" when they differ.
 */
package app.table.editor;

import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.grid.ListComboBoxCellEditor;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;

import app.i18n.LanguageManager;
import app.property.ElementProperty;
import app.model.ClassDescriptor;
import app.model.ModelElement3;
import app.model.TaggedValue;

/**
 * Cell editor for boolean tagged values that need three states
 * (<i>&lt;Unspecified&gt;</i>, &ldquo;True&rdquo;, &ldquo;False&rdquo;).
 *
 * <p>If Jide's {@link ListComboBoxCellEditor} supplies a
 * {@link ListExComboBox} it is used; otherwise a plain
 * {@link JComboBox} is shown instead.
 */
public class BooleanChoiceEditor extends BaseCellEditor {

    /**
     * The labels are translated once, when the class loads, and the same String objects serve as
     * combo items and as comparison keys in labelFor and getCellEditorValue.
     */
    private static final String unspecifiedText =
        LanguageManager.getInstance().translate("<Unspecified>");
    private static final String falseText   = LanguageManager.getInstance().translate("False");
    private static final String trueText    = LanguageManager.getInstance().translate("True");
    /**
     * The array order fixes the item order in both combo variants: unspecified first, then true,
     * then false.
     */
    private static final Object[] choices   = { unspecifiedText, trueText, falseText };

    private JPanel panel;
    /**
     * Built once with the three labels; the component it returns on each edit decides whether the
     * Jide path is used.
     */
    private ListComboBoxCellEditor listEditor = new ListComboBoxCellEditor(choices);
    private boolean usingList;
    private ComboItemListener itemListener;
    private JComboBox comboBox;

    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        // Only the first owner sets the initial selection, even when several tagged values are
        // edited together.
        TaggedValue tag = (TaggedValue) getReference().getFirstOwner();
        String text = labelFor(tag);
        Component c = listEditor.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The component's type decides the path, and usingList remembers it so getCellEditorValue
        // later reads from the same source.
        if (c instanceof ListExComboBox) {
            usingList = true;
            listEditor.setCellEditorValue(text);
        } else {
            usingList = false;
            // The fallback combo is created once and reused for later edits, so its listener is
            // attached only at creation.
            if (comboBox == null) {
                comboBox = new JComboBox(choices);
                comboBox.addItemListener(itemListener);
            }
            comboBox.setSelectedItem(text);
            c = comboBox;
        }
        return c;
    }

    @Override
    public Object getCellEditorValue() {
        // Both the Jide list path and the fallback combo box write values here; anything other
        // than True or False clears the value to null on every owner.
        if (usingList || comboBox != null) {
            // The selection is read from whichever component this editor last returned.
            Object v = usingList ? listEditor.getCellEditorValue() : comboBox.getSelectedItem();
            String value;
            if (trueText.equals(v)) {
                value = ClassDescriptor.TRUE_VALUE;
            } else if (falseText.equals(v)) {
                value = ClassDescriptor.FALSE_VALUE;
            } else {
                // Any other item, for example the unspecified label, clears the stored value to
                // null.
                value = null;
            }
            ModelElement3[] tvs = getReference().getOwners();
            for (ModelElement3 m : tvs) {
                TaggedValue tag = (TaggedValue) m;
                tag.setValue(value);
            }
        }
        // The real write has already happened on the owners above, so the table receives null.
        return null;
    }

    @Override
    public String getDisplayValue() {
        ModelElement3[] tagged = getReference().getOwners();
        // Requires at least one owner, because index 0 is read without a check.
        String text = labelFor((TaggedValue) tagged[0]);
        if (tagged.length > 1) {
            int n = tagged.length;
            for (int i = 1; i < n; i++) {
                if (!ElementProperty.equalsNullSafe(text, labelFor((TaggedValue) tagged[i]))) {
                    // Example: with one owner holding "true" and another holding "false", the
                    // labels differ and the cell shows "?".
                    return "?";
                }
            }
            return text;
        }
        return text;
    }

    private String labelFor(TaggedValue tag) {
        String text;
        String value = tag.getValue();
        // The match ignores case, so "TRUE" and "true" both map to the true label; a null or
        // unknown value falls through to the unspecified label.
        if (ClassDescriptor.TRUE_VALUE.equalsIgnoreCase(value)) {
            text = trueText;
        } else if (ClassDescriptor.FALSE_VALUE.equalsIgnoreCase(value)) {
            text = falseText;
        } else {
            text = unspecifiedText;
        }
        return text;
    }

    @Override
    public Icon getIcon() {
        return null;
    }
}
