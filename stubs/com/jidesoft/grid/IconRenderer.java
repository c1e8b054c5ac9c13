// Stand-in for the commercial JIDE grid's IconRenderer (no registry serves it): a table cell
// renderer that shows an Icon value as the cell's icon, centred and with no text.
package com.jidesoft.grid;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class IconRenderer extends DefaultTableCellRenderer {

    public IconRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object value) {
        setIcon(value instanceof Icon ? (Icon) value : null);
        setText(value instanceof Icon || value == null ? "" : value.toString());
    }
}
