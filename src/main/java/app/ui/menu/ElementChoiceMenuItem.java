/*
 * Defines a radio menu item for picking a model element, labelled with the element's nickname or
 * with a translated <Unspecified> when the element is null.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

class ElementChoiceMenuItem extends JRadioButtonMenuItem {
    final ClosePanelListener owner;
    private ModelElement3 node;
    private ModelElement3 selectedNode;

    public ModelElement3 getNode() {
        return this.node;
    }

    public ElementChoiceMenuItem(final ClosePanelListener owner, final ModelElement3 node, final ModelElement3 selectedNode, final ActionListener listener) {
        this.owner = owner;
        this.node = node;
        this.selectedNode = selectedNode;
        this.setText((this.node == null) ? ("<" + LanguageManager.getInstance().translate("Unspecified") + '>') : this.node.getNickname());
        // This is a reference comparison: the current choice starts selected and gets no listener,
        // so clicking it fires nothing. Two nulls also match.
        if (this.node == this.selectedNode) {
            this.setSelected(true);
        } else {
            this.addActionListener(listener);
        }
    }
}
