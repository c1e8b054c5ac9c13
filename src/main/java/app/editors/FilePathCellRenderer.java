package app.editors;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a file path of the property pane: the path, or the label in its place.
 */
public class FilePathCellRenderer extends DefaultTableCellRenderer {

    private static final long serialVersionUID = 1L;

    @Override
    protected void setValue(Object value) {
        setText(value == null ? "" : value.toString());
    }
}
