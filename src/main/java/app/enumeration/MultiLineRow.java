package app.enumeration;

import javax.swing.JTextArea;

/**
 * A row that edits its tagged value in several lines of text.
 */
public class MultiLineRow extends EnumerationRow {

    public MultiLineRow(RowSource source) {
        super(source, new JTextArea(3, 20));
    }
}
