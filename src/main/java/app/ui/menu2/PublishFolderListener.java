/*
 * Action for the folder menu's publisher item. It publishes the folder's elements through the
 * tree's publisher, with the tree's root component as the parent, and reads the elements when
 * clicked.
 */
package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import app.model.ModelElement2;

class PublishFolderListener implements ActionListener {

        final FolderMenu owner;

        PublishFolderListener(FolderMenu menu) {
            owner = menu;
        }

        public void actionPerformed(ActionEvent e) {
            owner.tree.getPublisher().publish(owner.folder.getElements(), SwingUtilities.getRoot(owner.tree));
        }
    }
