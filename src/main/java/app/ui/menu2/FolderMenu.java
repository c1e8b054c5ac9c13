/*
 * Builds the popup for a folder node backed by a ConnectorCache. bind stores the folder, tree and
 * editor, then builds the menu. Every item is added only when editingEnabled is set; otherwise the
 * menu stays empty. The items run in this order: remove, new folder, whatever the inherited
 * getSelectedContainers adds, new element, import, export, default view, open, delete, an optional
 * teamwork submenu, the publisher and the trailing items. Their listeners call back the overrides
 * here, which pass the work to the LogicalViewEditor with the folder as the target.
 */
package app.ui.menu2;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import app.galriza.BaseTreeView;
import app.config2.PlatformFlags;
import app.diagram.Diagram2;
import app.connector.ConnectorCache;
import app.logicalview.LogicalViewEditor;
import app.altalix.IconLoader;

public class FolderMenu extends ModelTreeMenu {

    /**
     * The folder bound by bind; the create, add, find and publish calls act on it.
     */
    ConnectorCache folder;
    /**
     * Labelled with removeText; it is shown only when tree.canModify allows it.
     */
    private JMenuItem nodeObjectsItem = new JMenuItem(removeText);
    private JMenuItem importItem = new JMenuItem(importViewText);
    private JMenuItem exportItem = new JMenuItem(exportViewText);
    private JMenuItem defaultViewItem = new JMenuItem(setDefaultStructureText);

    /**
     * The three fields are set before the menu is built, because the build reads tree, folder and
     * actions.
     */
    public void bind(ConnectorCache model, BaseTreeView treeView, LogicalViewEditor actions) {
        folder = model;
        tree = treeView;
        this.actions = actions;
        getSelectedClassPackages();
    }

    @Override
    protected void getSelectedClassPackages() {
        if (PlatformFlags.editingEnabled) {
            // The check gets this menu's root component and false; it controls only the remove
            // item, while the rest of the editing items are added either way.
            if (tree.canModify(SwingUtilities.getRoot(this), false)) {
                nodeObjectsItem.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
                // RemoveFolderListener calls getSelectedNodeObjects, which is not overridden here,
                // so the inherited version runs.
                nodeObjectsItem.addActionListener(
                        new RemoveFolderListener(this));
                add(nodeObjectsItem);
            }
            newFolderItem.setIcon(IconLoader.load("icons/toolbar/NewFolder.png"));
            newFolderItem.addActionListener(
                    new NewFolderListener2(this));
            add(newFolderItem);
            // This is called between the new-folder and new-element items, so any items it adds
            // appear between those two.
            getSelectedContainers();
            spacerItem.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
            spacerItem.addActionListener(
                    new NewElementListener(this));
            add(spacerItem);
            importItem.setIcon(IconLoader.load("icons/toolbar/Import.png"));
            importItem.addActionListener(
                    new ImportModelListener(this));
            add(importItem);
            exportItem.setIcon(IconLoader.load("icons/toolbar/Export.png"));
            exportItem.addActionListener(
                    new ExportModelListener(this));
            add(exportItem);
            defaultViewItem.setIcon(IconLoader.load("icons/JALTATOR/toolbar/DefaultLogicalView.png"));
            defaultViewItem.addActionListener(
                    new DefaultViewListener(this));
            add(defaultViewItem);
            addSeparator();
            openItem2.setIcon(openSelectedIcon);
            openItem2.addActionListener(
                    new EditFolderListener(this));
            add(openItem2);
            // The delete item gets its icon and listener here and is added to this menu.
            deleteItem.setIcon(deleteIcon);
            deleteItem.addActionListener(
                    new DeleteItemListener(this));
            add(deleteItem);
            // The teamwork submenu may be null. A separator goes on each side of it only when it
            // is present.
            JMenu menu = buildTeamworkMenu();

            if (menu != null) {
                addSeparator();
                add(menu);
                addSeparator();
            }

            // The publisher item needs project mode and at least one element in the folder,
            // because PublishFolderListener publishes folder.getElements().
            if (PlatformFlags.isProject && folder.getElementCount() > 0) {
                JMenuItem item = new JMenuItem(app.i18n.LanguageManager.getInstance().translate("Project Publisher..."), IconLoader.load("icons/JALTATOR/toolbar/ProjectPublisher.png"));

                item.addActionListener(
                        new PublishFolderListener(this));
                add(item);
                addSeparator();
            }
            // The trailing items stay inside the editing check, so they also appear only in
            // editing mode.
            addTrailingItems();
        }
    }

    /** The folder menu closes as the model tree menu does. */
    protected void addTrailingItems() {
        addCollapseItems();
    }

    /**
     * Reached from the new-folder item through NewFolderListener2; it creates the new folder
     * inside the bound folder.
     */
    @Override
    protected void getSelectedGlossaries() {
        actions.createFolder(folder);
    }

    @Override
    protected void addEntry(Diagram2 diagram) {
        // Adds the diagram to the bound folder instead of to the editor.
        folder.add(diagram);
    }

    @Override
    protected Diagram2 hasModelWithNickname(String nickname) {
        // Returns the Diagram2 that the editor finds under this nickname in the bound folder.
        // Whether a miss gives null is up to findDiagram.
        return actions.findDiagram(folder, nickname);
    }

    @Override
    protected void getSelectedDbTables() {
        // Reached from the new-element item through NewElementListener.
        actions.createElement(folder);
    }

    protected void addModelMenu() {
        // Reached from the import item through ImportModelListener.
        actions.importView();
    }

    protected void exportModel() {
        // Reached from the export item through ExportModelListener.
        actions.exportView();
    }
}
