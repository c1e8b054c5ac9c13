/*
 * Maps model element classes to the popup menu class used for them, and builds a menu for a
 * clicked element. The constructor registers the mappings and getMenuClass looks one up.
 * createPopupMenu instantiates the found class through its no-argument constructor, calls initView
 * and returns the menu. A null element, an unmapped class or any failure while building yields a
 * new BaseTreeLoader instead.
 */
package app.ui.menu2;

import java.util.Hashtable;

import javax.swing.JPopupMenu;

import app.connector.Connector;
import app.diagram.Diagram4;
import app.util.Logger;
import app.model.Association2;
import app.model.Column2;
import app.model.CompositeElement;
import app.model.LifelineLink;
import app.model.ModelEdge;
import app.model.ModelLink2;
import app.model.ModelPort;
import app.model.ModelRelation;
import app.model.Relationship2;
import app.galriza.BaseTreeView;

public class PopupMenuFactory3 {
    /**
     * Shared instance built when the class loads, so the mappings are registered before any
     * getInstance call.
     */
    private static PopupMenuFactory3 instance = new PopupMenuFactory3();
    /**
     * Keys are Class objects; a second register call for the same class replaces the menu class
     * stored earlier.
     */
    private Hashtable mappings = new Hashtable();

    public PopupMenuFactory3() {
        this.register(Column2.class, ContainerMenu.class);
        this.register(CompositeElement.class, ContainerMenu.class);
        this.register(ModelRelation.class, ContainerMenu.class);
        this.register(Association2.class, ContainerMenu.class);
        this.register(LifelineLink.class, ContainerMenu.class);
        this.register(ModelLink2.class, ContainerMenu.class);
        this.register(Relationship2.class, ContainerMenu.class);
        this.register(ModelPort.class, ContainerMenu.class);
        this.register(ModelEdge.class, ContainerMenu.class);
        this.register(Diagram4.class, DiagramElementMenu.class);
        this.register(Connector.class, DiagramElementMenu.class);
    }

    public static PopupMenuFactory3 getInstance() {
        return instance;
    }

    private void register(Class objectType, Class MenuType) {
        this.mappings.put(objectType, MenuType);
    }

    /**
     * Lookup is by exact class, so an instance of a subclass of a registered type finds nothing
     * and gets the generic menu. A null type makes Hashtable.get throw, which is caught here and
     * turned into null.
     */
    public Class getMenuClass(Class objectType) {
        try {
            return (Class) this.mappings.get(objectType);
        } catch (Exception exc) {
            return null;
        }
    }

    // Falls back to the generic tree menu when no menu is registered for the element's exact class.
    public JPopupMenu createPopupMenu(BaseTreeView pane, Object elementRef) {
        try {
            if (elementRef != null) {
                Class c = this.getMenuClass(elementRef.getClass());

                if (c != null) {
                    // Each popup gets a fresh menu instance; the registered class must be an
                    // ElementPopupMenu4.
                    ElementPopupMenu4 menu = (ElementPopupMenu4) c.newInstance();
                    menu.initView(elementRef, pane);

                    return menu;
                } else {
                    return new BaseTreeLoader(pane);
                }
            } else {
                return new BaseTreeLoader(pane);
            }
        } catch (Exception exc) {
            // Logs the element's class name and the exception, then still shows the generic menu
            // rather than none.
            Logger.error("cannot create popup menu for: " +
                elementRef.getClass().getName());
            Logger.log(exc);

            return new BaseTreeLoader(pane);
        }
    }
}
