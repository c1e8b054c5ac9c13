package app.enumeration;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import app.model.TaggedValue;

/**
 * A row of an element's detail panel that shows one tagged value: a label with the value's name
 * and an editor. This row edits the value as one line of text; the subclasses as a list of
 * choices, several lines or several values.
 */
public class EnumerationRow {

    protected final RowSource source;
    protected final JLabel label;
    protected final JComponent editor;

    public EnumerationRow(RowSource source) {
        this(source, new JTextField());
    }

    protected EnumerationRow(RowSource source, JComponent editor) {
        this.source = source;
        this.label = new JLabel(source.value.getName() + ":");
        this.editor = editor;
        refresh();
    }

    public RowSource getSource() {
        return source;
    }

    public JComponent getLabel() {
        return label;
    }

    public JComponent getEditor() {
        return editor;
    }

    /** True when the other row shows the same tagged value in the same kind of row. */
    public boolean matches(EnumerationRow other) {
        return other != null && other.getClass() == getClass() && other.source.value == source.value
                && other.source.descriptor == source.descriptor;
    }

    /** Shows the tagged value's value again. */
    public void refresh() {
        if (editor instanceof JTextComponent) {
            String value = source.value.getValue();
            ((JTextComponent) editor).setText(value == null ? "" : value);
        }
    }

    protected TaggedValue getValue() {
        return source.value;
    }
}
