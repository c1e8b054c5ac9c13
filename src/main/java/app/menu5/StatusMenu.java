/*
 * Element popup menu that adds the status items built by StatusMenuFactory, then "Active" and
 * "Stopped" boolean items. Like ProcessDiagramMenu it reads the project from the view's tree
 * model, and keeps it in a package-visible field so StatusMenuBuilder can use it when a sub
 * diagram is opened later.
 */
package app.menu5;

import javax.swing.tree.TreeModel;

import app.browser3.BrowserTree;
import app.browser3.ClassBrowser;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.ui.menu.StatusMenuFactory;
import app.ui.menu2.ElementPopupMenu;
import app.project.Project2;

public class StatusMenu extends ElementPopupMenu
{
    Project2 modelContext;

    @Override
    protected void addMenuItems()
    {
        getSelectedDbTables();
        // Cleared on each build so a view of neither tree kind leaves it null and the factory is
        // skipped.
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

        // Without a project only the status items are missing.
        if (modelContext != null)
        {
            new StatusMenuFactory().build(null, new StatusMenuBuilder(this),
                    element, this, modelContext, this);
        }
        // These two toggles are added whether or not a project was found.
        addBooleanItem("Active", "active");
        addBooleanItem("Stopped", "stopped");
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addExtraItems();
        addSeparator();
    }
}
