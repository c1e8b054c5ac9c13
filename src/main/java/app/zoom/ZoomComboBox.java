/*
 * Editable zoom combo box that drives a ZoomTarget. The model lists the target's option strings,
 * and ZoomListener applies whatever is selected or typed. syncZoomText writes the target's current
 * zoom back as percent text. While syncZoomText sets the item, eventsEnabled is false, so
 * ZoomListener ignores the action event that this change fires and cannot loop.
 */
package app.zoom;

import java.math.BigDecimal;

import javax.swing.JComboBox;

public class ZoomComboBox extends JComboBox {

    final public static String PAGE_ITEM = "Page";
    final public static String WIDTH_ITEM = "Width";
    final public static String HEIGHT_ITEM = "Height";

    boolean eventsEnabled;
    final ZoomTarget zoomTarget;

    public ZoomComboBox(ZoomTarget zoomTarget) {

        this.zoomTarget = zoomTarget;

        setRenderer(new ZoomCellRenderer(this));
        setModel(new ZoomOptionsModel(this, zoomTarget.getZoomOptions()));

        setSelectedItem("100%");

        addListeners();

        eventsEnabled = true;
        setEditable(true);

    }

    private void addListeners() {
        addActionListener(new ZoomListener(this));
    }

    public void syncZoomText() {
        double zoom = zoomTarget.getZoom();
        eventsEnabled = false;
        // BigDecimal.valueOf goes through the double's decimal string, so 1.25 becomes "125%" and
        // 0.29 gives 29 rather than the 28 a plain double multiply-and-cast yields. Fractions are
        // truncated, so 0.333 becomes "33%".
        super.setSelectedItem(BigDecimal.valueOf(zoom).movePointRight(2).intValue() + "%");
        eventsEnabled = true;
    }

    /** Shows the target's zoom again after it changed elsewhere (the mouse wheel). */
    public void refresh() {
        syncZoomText();
    }

}
