/*
 * Single-selection list of template items, painted with the host's background and
 * TemplateCellRenderer; its tooltip shows the title of the item under the pointer.
 */
package app.templates.gui;

import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * List for template items.
 */
class TemplateList extends JList {
    final TemplateListPanel panel;

    public TemplateList(TemplateListPanel panel) {
        super();
        this.panel = panel;
        final JList list = this;
        list.setOpaque(true);
        list.setBackground(panel.host.getBackground());
        list.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        // A visible row count of -1 with horizontal wrap fills as many rows as the width allows;
        // TemplateListPanel later switches the list to vertical with four rows.
        list.setVisibleRowCount(-1);
        list.setCellRenderer(new TemplateCellRenderer(panel));
        list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public String getToolTipText(final MouseEvent e) {
        final int index = super.locationToIndex(e.getPoint());
        // locationToIndex gives the nearest cell, so points past the last cell still show its
        // title; only an empty list yields -1 and the default tooltip.
        if (index >= 0) {
            final TemplateItem item = (TemplateItem) getModel().getElementAt(index);
            return item.getTitle();
        }
        return super.getToolTipText(e);
    }

}
