/*
 * Element popup menu that inserts the model items built by ModelMenuBuilder between the table
 * group and the node-object group. The project is read from the view's tree model: the ModelTree
 * of a ModelExplorerTree or the BrowserTree of a ClassBrowser.
 */
package app.menu5;

import javax.swing.tree.TreeModel;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.ui.menu.ModelMenuBuilder;
import app.ui.menu2.ElementPopupMenu;
import app.project.Project2;

public class ProcessDiagramMenu extends ElementPopupMenu
{
    private Project2 modelContext;

    @Override
    protected void addMenuItems()
    {
        getSelectedDbTables();
        addSeparator();
        // Cleared on every build, so a view of neither kind never reuses the project found for an
        // earlier view.
        modelContext = null;
        if (view instanceof ModelExplorerTree)
        {
            TreeModel modTree = ((ModelExplorerTree) view).getModel();
            modelContext = ((ModelTree) modTree).getProject();
        }
        else if (view instanceof ClassBrowser)
        {
            TreeModel browsTree = ((ClassBrowser) view).getModel();
            modelContext = ((BrowserTree) browsTree).getProject();
        }
        // Without a project the model items are left out; the rest of the menu is still built.
        if (modelContext != null)
        {
            // The menu is passed twice, with a MenuBuilder that makes the plain Swing components.
            new ModelMenuBuilder().build(null, this,
                    element, new MenuBuilder(this), this);
        }
        getSelectedNodeObjects();
        addExtraItems();
        addSeparator();
    }
}
