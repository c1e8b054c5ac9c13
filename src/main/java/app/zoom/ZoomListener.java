/*
 * Applies the zoom box's selection to its target. Fit item names are matched ignoring case and
 * call the matching fit method. Any other text has every '%' removed and is trimmed, so "150 %"
 * gives 150 and a zoom of 1.5. Text that is empty or not an integer, such as "1.5", is ignored. In
 * every String case the box text is then reset to the target's actual zoom.
 */
package app.zoom;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.util.Logger;

class ZoomListener implements ActionListener {

    final ZoomComboBox zoomBox;

    ZoomListener(ZoomComboBox z) {
        zoomBox = z;
    }

    public void actionPerformed(ActionEvent e) {

        // Set to false by syncZoomText, so the event fired by resetting the text does not run this
        // method again.
        if (!zoomBox.eventsEnabled)
            return;

        Object o = zoomBox.getSelectedItem();

        if (o instanceof String) {

            String s = (String) o;

            if (ZoomComboBox.PAGE_ITEM.equalsIgnoreCase(s)) {
                zoomBox.zoomTarget.fitToPage();
            } else if (ZoomComboBox.WIDTH_ITEM.equalsIgnoreCase(s)) {
                zoomBox.zoomTarget.fitToWidth();
            } else if (ZoomComboBox.HEIGHT_ITEM.equalsIgnoreCase(s)) {
                zoomBox.zoomTarget.fitToHeight();
            } else {

                s = ((String) o).replaceAll("%", "");
                s = s.trim();

                if (!"".equals(s)) {
                    try {
                        int m = Integer.parseInt(s);
                        double zoom = m / 100d;
                        zoomBox.zoomTarget.setZoom(zoom);
                    } catch (NumberFormatException ex) {
                    }
                }

            }

            zoomBox.syncZoomText();

        } else {

            Logger.error("wrong SelectedItem");

        }

    }

}
