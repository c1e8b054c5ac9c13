/*
 * Toolbar action that moves the selected layer one place toward the end of the layer list, then
 * refreshes the panel so the table shows the new order.
 */
package app.layers.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;

class MoveDownAction extends AbstractAction {
    final LayerPanel panel;

    public MoveDownAction(LayerPanel panel) {
        super("Move Down");
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Move Down");
        putValue(SMALL_ICON, IconResolver.resolveIcon("icons/toolbar/Down.png"));
    }

    public void actionPerformed(ActionEvent e) {
        panel.moveDown();
        panel.refresh();
    }
}
