/*
 * Builds the generic right-click menu for a tree view and runs the filter dialog behind its filter
 * item. The constructor fills the menu once: an optional filter item, an optional mode menu, a
 * separator only if either was added, then refresh, a separator and the sync items. Choosing the
 * filter item goes through DiagramMenuListener to editFilter. editFilter opens a ModelFilterDialog
 * seeded with the current filter's types and, on OK, writes the chosen types back into the tree
 * model's filter and refreshes the tree.
 */
package app.ui.menu2;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import app.diagram.tree.ActivationFilter;
import app.dialog.DialogWindow;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram.types.ModelFilterDialog;
import app.evneren.TreeFilter;
import app.tree6.ClassBrowserTree;
import app.tree6.DiagramNavigatorTree;
import app.galriza.BaseTreeView;

public class BaseTreeLoader extends TreeContextMenu2 {
    /**
     * Created after super(tree) returns and before buildMenu runs, so buildMenu can configure it;
     * it is added to the menu only when filtering applies.
     */
    private JMenuItem menuItem = new JMenuItem(filterLabel);

    public BaseTreeLoader(BaseTreeView tree) {
        super(tree);
        this.buildMenu();
    }

    private void buildMenu() {
        TreeModel treeModel = tree.getModel();

        boolean filterdAdded = false;

        // Filtering needs both the view's consent and a model that holds a filter, and class
        // browser trees never get this item even when both hold.
        if (tree.supportsFiltering() && (treeModel instanceof FilterHolder) &&
                !(tree instanceof ClassBrowserTree)) {
            menuItem.setIcon(filterIcon);
            menuItem.addActionListener(new DiagramMenuListener(this));
            this.add(menuItem);
            filterdAdded = true;
        }

        boolean modeAdded = this.addModeMenu();

        // Keeps a separator from appearing above the refresh item when nothing precedes it; for
        // example, a tree without filtering and without a mode menu starts with refresh.
        if (filterdAdded || modeAdded) {
            this.addSeparator();
        }

        this.addRefreshItem();
        this.addSeparator();
        this.addSyncItems();
    }

    // Lets the user edit the type filter of the tree model and applies it when the dialog is confirmed.
    final void editFilter() {
        TreeModel treeModel = tree.getModel();

        if (treeModel instanceof FilterHolder) {
            FilterHolder filterHolder = (FilterHolder) treeModel;
            Component owner = SwingUtilities.getRoot(getInvoker());
            ElementFilter treeFilter = filterHolder.getFilter();

            // Only a BaseElementFilter seeds the dialog with its types; any other filter, or none,
            // goes to the branch below, which starts the dialog with no types.
            if (treeFilter instanceof BaseElementFilter) {
                DialogWindow dialog = DialogWindow.create(owner, 4);

                ModelFilterDialog tmpPanel = new ModelFilterDialog(((tree instanceof DiagramNavigatorTree))
                        ? (byte) 1
                        : (byte) 0,
                        tree.getProject());

                tmpPanel.setFilterTypes(((BaseElementFilter) treeFilter).getTypes());
                dialog.setContent(tmpPanel);

                // Any other result than OK changes nothing.
                if (dialog.getResult() == DialogWindow.OK) {
                    // The filter is read again after the dialog closes; a TreeFilter or
                    // ActivationFilter keeps its identity and only gets new types, while anything
                    // else is replaced by a new BaseElementFilter.
                    ElementFilter existingFilter = filterHolder.getFilter();

                    if (existingFilter instanceof TreeFilter) {
                        ((TreeFilter) existingFilter).setTypes(tmpPanel.getFilterTypes());
                        filterHolder.setFilter(existingFilter);
                    } else if (existingFilter instanceof ActivationFilter) {
                        ((ActivationFilter) existingFilter).setTypes(tmpPanel.getFilterTypes());
                        filterHolder.setFilter(existingFilter);
                    } else {
                        filterHolder.setFilter(
                            new BaseElementFilter(tmpPanel.getFilterTypes()));
                    }

                    // Refreshes the tree's UI so that the new filter is reflected.
                    tree.updateUI();
                }
            } else {
                DialogWindow dialog = DialogWindow.create(owner, 4);

                ModelFilterDialog tmpPanel = new ModelFilterDialog(((tree instanceof DiagramNavigatorTree))
                        ? (byte) 1
                        : (byte) 0,
                        tree.getProject());

                // No BaseElementFilter is there to read from, so the dialog opens with null types,
                // and on OK a fresh BaseElementFilter replaces whatever filter was set.
                tmpPanel.setFilterTypes((String[]) null);
                dialog.setContent(tmpPanel);

                if (dialog.getResult() == DialogWindow.OK) {
                    filterHolder.setFilter(new BaseElementFilter(
                            tmpPanel.getFilterTypes()));
                    tree.updateUI();
                }
            }
        }
    }
}
