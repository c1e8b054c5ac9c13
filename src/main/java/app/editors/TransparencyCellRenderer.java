package app.editors;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows the transparency of the selected shapes' fill in a property table: its level, or "?"
 * when the shapes have different levels; greyed when the level may not be edited.
 */
public class TransparencyCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    private final boolean editable;

    public TransparencyCellRenderer(boolean editable) {
        this.editable = editable;
    }

    /** Whether the styles do not all have the same level. */
    public static boolean hasMixedValues(TransparencyStyle[] styles) {
        for (int i = 1; i < styles.length; i++) {
            if (styles[i].getLevel() != styles[0].getLevel()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setValue(Object value) {
        setEnabled(editable);
        if (value instanceof TransparencyStyle) {
            setText(String.valueOf(((TransparencyStyle) value).getLevel()));
        } else if (value instanceof TransparencyStyle[] && ((TransparencyStyle[]) value).length > 0) {
            TransparencyStyle[] styles = (TransparencyStyle[]) value;
            setText(hasMixedValues(styles) ? "?" : String.valueOf(styles[0].getLevel()));
        } else {
            setText("");
        }
    }
}
