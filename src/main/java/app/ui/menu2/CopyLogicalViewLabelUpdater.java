/*
 * Language callback bound to one menu item of MultiSelectMenu. When its onClose fires, it sets the
 * item text back to the literal "Copy Logical View..." without passing it through translate.
 */
package app.ui.menu2;

import javax.swing.JMenuItem;

import app.i18n.LanguageListener;

class CopyLogicalViewLabelUpdater implements LanguageListener {

        final JMenuItem item;
        final MultiSelectMenu owner;

        CopyLogicalViewLabelUpdater(MultiSelectMenu menu, JMenuItem finalitem) {
            owner = menu;
            item = finalitem;
        }

        public void onClose() {
            item.setText("Copy Logical View...");
        }
    }
