/*
 * Action for the diagram node menu's publisher item. It publishes a one-element array holding the
 * bound node's model element through the tree's publisher, with the tree's root component as the
 * parent.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement2;

class PublishListener implements ActionListener {

        final DiagramNodeMenu owner;

        PublishListener(DiagramNodeMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.tree.getPublisher().publish(new ModelElement2[]{owner.project}, SwingUtilities.getRoot(owner.tree));
        }
    }
