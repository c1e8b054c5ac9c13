package app.widgets;

import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

/**
 * An editable combo box of the paths entered before, whose text the user may also type.
 */
public class HistoryComboBox extends JComboBox<String> {

    public HistoryComboBox() {
        setEditable(true);
    }

    /** The text in the editor as it stands, typed or chosen; null when the editor holds no text field. */
    public String getEditorText() {
        Object editor = getEditor().getEditorComponent();
        return editor instanceof JTextComponent ? ((JTextComponent) editor).getText() : null;
    }
}
