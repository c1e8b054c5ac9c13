/*
 * List renderer for the zoom box. Its helper replaces a string equal to one of the three fit item
 * names with the matching ZoomComboBox constant, then delegates to the default label rendering.
 * Other values, including percent strings, pass through unchanged.
 */
package app.zoom;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ZoomCellRenderer extends DefaultListCellRenderer {

    final ZoomComboBox owner;

    ZoomCellRenderer(ZoomComboBox owner) {
        super();
        this.owner = owner;
    }

    public Component renderZoomItem(JList list, Object v, int i, boolean iss, boolean chf) {

        if (v instanceof String) {

            String s = (String) v;

            if (s.equals(ZoomComboBox.PAGE_ITEM)) {
                v = ZoomComboBox.PAGE_ITEM;
            } else if (s.equals(ZoomComboBox.WIDTH_ITEM)) {
                v = ZoomComboBox.WIDTH_ITEM;
            } else if (s.equals(ZoomComboBox.HEIGHT_ITEM)) {
                v = ZoomComboBox.HEIGHT_ITEM;
            }

        }

        return super.getListCellRendererComponent(list, v, i, iss, chf);

    }

}
