/*
 * Builds menus in the platform's default file system. install and uninstall run each menu
 * contributor's open or close hook, passing this registry, and the installed flag limits each to
 * once per state change. createOrderedMenuFolder resolves a folder under Menu/ and can reorder it
 * among its siblings. insertItems creates one instance file per InstanceSpec in a menu folder,
 * then sets the folder's child order to place them.
 */
package app.menu3;

import java.util.ArrayList;

import org.openide.filesystems.FileSystem;
import org.openide.filesystems.Repository;
import org.openide.loaders.DataFolder;
import org.openide.loaders.DataObject;
import org.openide.loaders.InstanceDataObject;

import app.menu2.ToolsMenuPlugin;
import app.editactions.EditMenuContributor;
import app.filemenu.FileMenuExtension;
import app.menu.format2.FormatMenuInstaller;
import app.help3.HelpMenuContributor;
import v.view.ViewMenuInstaller;
import app.mitatec.DataObjectArrays;
import app.mitatec.ErrorLogger;
import app.util.ErrorReporter;
import actions2.InstanceSpec;
import actions2.InstanceSpecList;

public class MenuRegistry {
    private static MenuRegistry instance = null;
    /**
     * The contributors are static, so they are created once when the class loads and are shared by
     * every caller.
     */
    private static EditMenuContributor mainHandler = new EditMenuContributor();
    private static FileMenuExtension toolbarHandler = new FileMenuExtension();
    private static FormatMenuInstaller shortcutHandler = new FormatMenuInstaller();
    private static HelpMenuContributor actionHandler = new HelpMenuContributor();
    private static ToolsMenuPlugin separatorHandler = new ToolsMenuPlugin();
    private static ViewMenuInstaller contextHandler = new ViewMenuInstaller();
    /**
     * Records whether the open hooks have run; install and uninstall flip it before calling the
     * hooks, so a repeated call does nothing.
     */
    private boolean installed = false;

    public static MenuRegistry getInstance() {
        if (instance == null) {
            instance = new MenuRegistry();
        }
        return instance;
    }

    public void install() {
        try {
            if (!installed) {
                // The flag is set before the hooks run, so if a hook throws, the registry still
                // counts as installed and a second install will not retry; the exception goes to
                // ErrorReporter and the remaining hooks are skipped.
                installed = true;
                mainHandler.handleOpen(this);
                toolbarHandler.handleOpen(this);
                shortcutHandler.handleOpen(this);
                actionHandler.handleOpen(this);
                separatorHandler.handleOpen(this);
                actionHandler.handleOpen(this);
                contextHandler.handleOpen(this);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public void uninstall() {
        try {
            if (installed) {
                // The same ordering applies on close: once one hook throws, the later close hooks
                // are skipped, but the registry already counts as uninstalled.
                installed = false;
                mainHandler.handleClose(this);
                toolbarHandler.handleClose(this);
                shortcutHandler.handleClose(this);
                actionHandler.handleClose(this);
                separatorHandler.handleClose(this);
                actionHandler.handleClose(this);
                contextHandler.handleClose(this);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }


    public DataFolder createMenuFolder(String menuName) {
        // An insertAt of -1 means the folder is returned without any reordering.
        return createOrderedMenuFolder(menuName, -1);
    }

    public DataFolder createOrderedMenuFolder(String menuName, int insertAt) {
        try {
            // A null name gives null rather than an exception.
            if (menuName == null) {
                return null;
            }
            FileSystem defaultFS = Repository.getDefault().getDefaultFileSystem();
            DataFolder rootObj = DataFolder.findFolder(defaultFS.getRoot());
            // Resolves the folder Menu/<menuName> under the root of the default file system,
            // creating it as needed; for example, "Edit" yields Menu/Edit.
            DataFolder menuRoot = DataFolder.create(rootObj, "Menu/" + menuName);
            if (insertAt < 0) {
                return menuRoot;
            }
            // menuRoot.getFolder() is the parent Menu folder, so this takes all the top-level menu
            // siblings and sets the array that DataObjectArrays returns for menuRoot and insertAt
            // as their order.
            DataObject[] objects = DataObjectArrays.getInstance().moveDataObject(menuRoot.getFolder().getChildren(), menuRoot, insertAt);
            menuRoot.getFolder().getChildren();
            menuRoot.getFolder().setOrder(objects);
            return menuRoot;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * Each spec is placed by one of three rules: an index of 0 or more inserts at that index,
     * otherwise the object takes slot i of the working order array, or it is appended when the
     * array has no slot i. The folder order is set once at the end.
     */
    public void insertItems(DataFolder menuFolder, InstanceSpec[] specs) {
        if (menuFolder != null && specs != null && specs.length > 0) {
            try {
                int insertCount = specs.length;
                DataObject[] targetChildren = menuFolder.getChildren();
                // With an empty folder, the working array starts as insertCount nulls, so spec i
                // fills slot i; for example, three specs without explicit indexes give [a, b, c].
                if (targetChildren == null || targetChildren.length <= 0) {
                    targetChildren = new DataObject[insertCount];
                }
                for (int i = 0; i < insertCount; i++) {
                    InstanceDataObject separatorObject;
                    // Singleton specs become separators, and all other specs become instances of
                    // their own type, named by its class name.
                    if (specs[i].isSingleton()) {
                        // separator entries are backed by a JSeparator instance
                        separatorObject = InstanceDataObject.create(menuFolder, "Separate" + (i + 20), "javax.swing.JSeparator");
                        specs[i].setDataObject(separatorObject);
                        if (specs[i].getIndex() >= 0) {
                            targetChildren = DataObjectArrays.getInstance().insertDataObject(targetChildren, specs[i].getIndex(), separatorObject);
                            continue;
                        }
                        // The object overwrites whatever slot i of the working array held.
                        if (targetChildren.length > i) {
                            targetChildren[i] = separatorObject;
                            continue;
                        }
                        // The array has no slot i, so it is copied into a list and the new object
                        // is appended at the end.
                        ArrayList target = new ArrayList();
                        DataObject[] existing = targetChildren;
                        int existingCount = existing.length;
                        int index = 0;
                        while (index < existingCount) {
                            Object item = existing[index];
                            target.add(item);
                            ++index;
                        }
                        target.add(separatorObject);
                        targetChildren = (DataObject[])target.toArray(new DataObject[target.size()]);
                        continue;
                    }
                    // Non-separator specs follow the same three placement rules as separators.
                    separatorObject = InstanceDataObject.create(menuFolder, specs[i].getType().getName(), specs[i].getType());
                    specs[i].setDataObject(separatorObject);
                    if (specs[i].getIndex() >= 0) {
                        targetChildren = DataObjectArrays.getInstance().insertDataObject(targetChildren, specs[i].getIndex(), separatorObject);
                        continue;
                    }
                    if (targetChildren.length > i) {
                        targetChildren[i] = separatorObject;
                        continue;
                    }
                    ArrayList target = new ArrayList();
                    DataObject[] existing = targetChildren;
                    int existingCount = existing.length;
                    int index = 0;
                    while (index < existingCount) {
                        Object item = existing[index];
                        target.add(item);
                        ++index;
                    }
                    target.add(separatorObject);
                    targetChildren = (DataObject[])target.toArray(new DataObject[target.size()]);
                }
                if (targetChildren != null) {
                    // withoutNulls drops slots that were never filled, for example when the folder
                    // started empty and a spec used an explicit index, which leaves its own slot
                    // null.
                    menuFolder.setOrder(withoutNulls(targetChildren));
                }
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        } else {
            // Reached when the folder is null or the specs are null or empty; nothing is created
            // in that case.
            ErrorLogger.log("insertIntoMenu something null");
        }
    }

    /**
     * Keeps the relative order of the non-null entries; an all-null input gives an empty array.
     */
    private static DataObject[] withoutNulls(DataObject[] objects) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < objects.length; i++) {
            if (objects[i] != null) {
                list.add(objects[i]);
            }
        }
        return (DataObject[])list.toArray(new DataObject[list.size()]);
    }

    public void insertEntry(DataFolder rootFolder, InstanceSpecList specList) {
    }
}
