/*
 * Maps the class of a tree node's user object to a menu class and builds the context menu for a
 * tree view. A shared instance is built eagerly and its constructor fills the registry.
 * createPopupMenu looks up the exact runtime class, instantiates the menu through its no-arg
 * constructor and binds it to the object and tree. Subclasses fall back through instanceof checks
 * to registered base types, and any failure is logged and answered with a plain TreeContextMenu.
 */
package app.ui.menu2;

import java.util.Hashtable;

import javax.swing.JPopupMenu;

import app.log.Log;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramList;
import app.diagram.DiagramModel2;
import app.view.DiagramNode;
import app.galriza.BaseTreeView;
import app.nodes.ClassNode;

/**
 * 
 * util class to create popup menus for a tree view
 * 
 */
public class PopupMenuFactory {

    

    private static PopupMenuFactory instance = new PopupMenuFactory();
    /**
     * Keys are exact Class objects and values are menu classes; registering the same key again
     * replaces the earlier entry.
     */
    private Hashtable registry;

    public PopupMenuFactory() {
        this.registry = new Hashtable();

        this.register(DiagramModel2.class, EvneRenMenu.class);
        this.register(String.class, DiagramCreationMenu2.class);
        this.register(DiagramList.class, NewDiagramMenu.class);
        this.register(Diagram2.class, DiagramPopupMenu3.class);
        this.register(DiagramNode.class, MenuHost.class);
        this.register(ClassNode.class, MenuHost.class);
        this.register(Connector.class, DefaultTreeMenu.class);
    }

    public static PopupMenuFactory getInstance() {
        return PopupMenuFactory.instance;
    }

    private void register(Class cls, Class menuClass) {
        this.registry.put(cls, menuClass);
    }

    /**
     * Lookup is by exact class, so a subclass of a registered type gets null; the catch also turns
     * any exception from the lookup into null.
     */
    public Class getMenuClass(Class cls) {
        try {
            return (Class) this.registry.get(cls);
        } catch (Exception e) {
            return null;
        }

    }

    public JPopupMenu createPopupMenu(BaseTreeView tree,
            Object userObject) {

        // With no user object the selection count decides: two or more selected paths give a
        // DiagramPopupMenu, otherwise a TreeContextMenu.
        if (userObject == null) {
            if (tree.getSelectionCount() > 1) {
                return new DiagramPopupMenu(tree);
            } else {
                return new TreeContextMenu(tree);
            }
        }

        try {

            Class clazz = this.getMenuClass(userObject.getClass());
            if (clazz != null) {
                // Every directly registered menu is cast to DiagramPopupMenu2; a registered class
                // that is not one fails here, and the catch logs it and returns a TreeContextMenu.
                DiagramPopupMenu2 menu = (DiagramPopupMenu2) clazz.newInstance();
                menu.bindTarget(userObject, tree);
                return menu;
            } else if (userObject instanceof DiagramNode) {
                MenuHost menu = (MenuHost) this.getMenuClass(DiagramNode.class).newInstance();
                menu.bindTarget(userObject, tree);
                return menu;
            } else if (userObject instanceof Connector) {

                MenuHost menu = (MenuHost) this.getMenuClass(Connector.class).newInstance();
                menu.bindTarget(userObject, tree);
                return menu;
            } else if (userObject instanceof Diagram2) {
                DiagramPopupMenu3 menu = (DiagramPopupMenu3) this.getMenuClass(Diagram2.class).newInstance();
                menu.bindTarget(userObject, tree);
                return menu;
            } else if (userObject instanceof DiagramModel2) {
                DiagramPopupMenu2 menu = (DiagramPopupMenu2) this.getMenuClass(DiagramModel2.class).newInstance();
                menu.bindTarget(userObject, tree);
                return menu;
            } else {
                return new TreeContextMenu(tree);
            }
        } catch (Exception e) {
            Log.logError("cannot create popup menu for: "
                    + userObject.getClass().getName());
            Log.logException(e);
            return new TreeContextMenu(tree);
        }

    }
}
