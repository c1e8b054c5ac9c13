/*
 * Toolbar action that moves the selected layer one place toward the start of the list, then
 * refreshes the panel to show the new order.
 */
package app.layers.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import app.icons.IconResolver;

class MoveUpAction extends AbstractAction {
    final LayerPanel panel;

    public MoveUpAction(LayerPanel panel) {
        super("Move Up");
        this.panel = panel;
        putValue(SHORT_DESCRIPTION, "Move Up");
        putValue(SMALL_ICON, IconResolver.resolveIcon("icons/toolbar/Up.png"));
    }

    public void actionPerformed(ActionEvent e) {
        panel.moveUp();
        panel.refresh();
    }
}
