package app.enumeration;

import javax.swing.JTextArea;

/**
 * A row of a tagged value that holds several values (its definition's multiplicity is above
 * one): one value a line.
 */
public class MultiValueRow extends EnumerationRow {

    public MultiValueRow(RowSource source) {
        super(source, new JTextArea(3, 20));
    }
}
