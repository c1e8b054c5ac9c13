package app.renderer;

import javax.swing.JList;

import v.reorder.ListReorderPanel;

/**
 * Ties a list's cell renderer to the reorder panel that shows the list: cells are drawn enabled
 * only while both the panel and the list are.
 */
public class ListCellHelper {
    private final ListReorderPanel panel;
    private final JList list;

    public ListCellHelper(ListReorderPanel panel, JList list) {
        this.panel = panel;
        this.list = list;
    }

    boolean isEnabled() {
        return panel.isEnabled() && list.isEnabled();
    }
}
