package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.diagram.Connector;

/**
 * Action that opens the edit dialog for the connector captured when the menu was built.
 */
class EditViewListener implements ActionListener {

        final DiagramNodeMenu owner;
        final Connector node;

        EditViewListener(DiagramNodeMenu menu, Connector node) {
            owner = menu;
            this.node = node;
        }

        public void actionPerformed(ActionEvent e) {
            app.ui.dialog.ItemEditDialog.show(
                    owner.tree, node);
        }
    }
