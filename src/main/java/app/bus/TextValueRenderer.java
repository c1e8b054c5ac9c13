/*
 * A value row that shows three read-only text fields for a diff node: the original, current and
 * overwritten values. All formatting goes through formatValue, so a subclass can change every
 * field by overriding that one method, as the date renderer does. A current value of kind 2 gets a
 * translated "reverted" suffix. An overwritten value of kind 1 is shown struck through with a
 * translated "overwritten" suffix. FieldEditor's generic create and update hooks are routed to
 * these text-field methods.
 */
package app.bus;

import java.awt.Component;

import javax.swing.JTextField;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import teamwork.ui.ChangeRecord;
import teamwork.ui.DisplayFlags;
import teamwork.ui.ScrollToVisibleTask;

public class TextValueRenderer extends FieldEditor {

    public TextValueRenderer(DisplayFlags flags, ModelProvider context1, TreeNode2 source, ChangeRecord changeRecord, int columnInfo, boolean baseline, ScrollToVisibleTask scrollTask, Object ... additionalArgs) {
        super(flags, context1, source, changeRecord, columnInfo, baseline, scrollTask, additionalArgs);
    }

    /**
     * The original field shows the node's secondary children and is formatted with formatCurrent.
     */
    protected JTextField createOriginalField(TreeNode2 source) {
        final JTextField textField = new JTextField(formatCurrent(source.getSecondaryChildren()));
        textField.setEditable(false);
        return textField;
    }
    
    protected JTextField createCurrentField(TreeNode2 source) {
        // The current field shows the node's primary children and is formatted with
        // formatOriginal.
        String currentValue = formatOriginal(source.getPrimaryChildren());
        // kind 2 marks a reverted change
        if (source.getKind() == 2) {
            currentValue += " ("+LanguageManager.getInstance().translate("reverted")+")";
        }
        final JTextField currentField = new JTextField(currentValue);
        currentField.setEditable(false);
        return currentField;
    }

    protected JTextField createOverwrittenField(TreeNode2 source) {
        String overwrittenValue = formatOverwritten(source.getPayload());
        // kind 1 marks an overwritten value, shown struck through
        if (source.getKind() == 1) {
            // The field text carries the suffix, and the strike text is the bare value, so only
            // the value itself is struck through.
            final JTextField overwrittenField = new StrikethroughTextField(this, overwrittenValue + " (" + LanguageManager.getInstance().translate("overwritten") +")", overwrittenValue);
            overwrittenField.setEditable(false);
            return overwrittenField;
        } else {
            final JTextField overwrittenField = new JTextField(overwrittenValue);
            overwrittenField.setEditable(false);
            return overwrittenField;
        }
    }

    /**
     * currentField receives the payload. The other two fields may be null and are then skipped.
     */
    protected void updateFields(TreeNode2 source, JTextField currentField, JTextField originalField, JTextField overwrittenField) {
        currentField.setText(formatOriginal(source.getPayload()));
        if (originalField != null) {
            originalField.setText(formatCurrent(source.getSecondaryChildren()));
        }
        if (overwrittenField != null) {
            overwrittenField.setText(formatOverwritten(source.getPayload()));
        }
    }

    /**
     * All three format methods delegate to formatValue by default; they exist so that a subclass
     * can format one column differently.
     */
    public String formatOriginal(Object value) {
        return formatValue(value);
    }

    public String formatCurrent(Object value) {
        return formatValue(value);
    }

    public String formatOverwritten(Object value) {
        return formatValue(value);
    }

    /**
     * The node's label is passed as the property name, so the shared ValueRenderer can pick its
     * formatting by property.
     */
    public String formatValue(Object value) {
        return ValueRenderer.getInstance().formatValue(getContext(), getItem().getLabel(), getColumnInfo(), value);
    }

    public String getLabel(String labelProperty) {
        return null;
    }

    /**
     * Primary, local and server map to current, original and overwritten in that order. All three
     * must be JTextField or null, or the casts throw.
     */
    @Override
    protected void updateFields(TreeNode2 item, Component primary, Component local, Component server) {
        updateFields(item, (JTextField) primary, (JTextField) local, (JTextField) server);
    }

    @Override
    protected Component createServerField(TreeNode2 item) {
        return createOverwrittenField(item);
    }

    @Override
    protected Component createLocalField(TreeNode2 item) {
        return createCurrentField(item);
    }

    @Override
    protected Component createPrimaryField(TreeNode2 item) {
        return createOriginalField(item);
    }
}
