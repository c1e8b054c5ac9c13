/*
 * Action for the multi-select menu's publisher item. It publishes the element array captured when
 * the menu was built through the tree's publisher, with the tree's root component as the parent.
 * Selection changes made after the menu was built are not reflected.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement2;

class PublishSelectedListener implements ActionListener {

        final MultiSelectMenu owner;
        final ModelElement2[] diagrams;

        PublishSelectedListener(MultiSelectMenu menu, ModelElement2[] elements) {
            owner = menu;
            diagrams = elements;
        }

        public void actionPerformed(ActionEvent e) {
            owner.tree.getPublisher().publish(diagrams, SwingUtilities.getRoot(owner.tree));
        }
    }
