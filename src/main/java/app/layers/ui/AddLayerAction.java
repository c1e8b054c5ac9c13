/*
 * Toolbar action that asks the layer panel to add a layer to the current document, then refreshes
 * the panel so the table shows the new row.
 */
package app.layers.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;
import app.altalix.IconIds;

class AddLayerAction extends AbstractAction {

    final LayerPanel panel;

    public AddLayerAction(LayerPanel panel) {
        super("Add Layer");
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Add Layer");
        putValue(SMALL_ICON, IconResolver.resolveIcon(IconIds.ADD_LAYER));
    }

    public void actionPerformed(ActionEvent e) {
        panel.addLayer();
        panel.refresh();
    }
}
