/*
 * A popup menu built around one model element: the constructor adds a single item, labelled and
 * iconed for opening the element's specification, whose listener reveals the element in the owner
 * dialog's class tree.
 */
package app.galriza;

import javax.swing.JMenuItem;

import app.dependents.ExplorerUtils;
import app.i18n.LanguageManager;
import app.ui.menu2.ModelTreeResources;
import app.menu.PopupMenu;
import app.model.ModelElement3;

class ModelElementMenuItem extends PopupMenu {
    final ClassSelectionDialog owner;

    public ModelElementMenuItem(ClassSelectionDialog owner, ModelElement3 element) {
        super();
        this.owner = owner;
        addMenuItem(element);
    }

    private void addMenuItem(ModelElement3 element) {
        JMenuItem revealItem = new JMenuItem();

        // The label is computed once here from the current language manager and the element, not
        // refreshed later.
        revealItem.setText(ExplorerUtils.openSpecificationLabel(LanguageManager.getInstance(), element));
        revealItem.setIcon(ModelTreeResources.openSpecificationIcon);
        revealItem.addActionListener(new MenuItemActionListener(this, element));
        add(revealItem);
    }
}
