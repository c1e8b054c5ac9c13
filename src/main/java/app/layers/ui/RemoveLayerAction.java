/*
 * Toolbar action that asks the panel to delete a layer through the current document's layer
 * controller, then refreshes the panel so the removed row leaves the table.
 */
package app.layers.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

class RemoveLayerAction extends AbstractAction {
    final LayerPanel panel;

    public RemoveLayerAction(LayerPanel panel) {
        super("Remove Layer");
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Remove Layer");
        putValue(SMALL_ICON, IconResolver.resolveIcon(IconIds.REMOVE_LAYER));
    }

    public void actionPerformed(ActionEvent e) {
        panel.removeLayer();
        panel.refresh();
    }
}
