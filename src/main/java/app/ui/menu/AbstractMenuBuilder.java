package app.ui.menu;

import javax.swing.JMenu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * The popup menu of a shape (a diagram node): the menu of every element, built by MenuBase, which
 * the menus of the shape kinds extend with their own items. A kind adds the items of its model
 * element under whichever name of the first chain it overrides (onGroupChanged, populateMenu,
 * populate, buildModelMenu, buildModelItems), and its presentation options under whichever name of
 * the second it overrides (fillMenu, buildMenu, addMenuItems, addPresentationOptions, addItems,
 * addMenus, addEntries, populateMenu, addOptionItems); each hands on to the next, so the one overridden is used.
 */
public class AbstractMenuBuilder extends MenuBase {

    public AbstractMenuBuilder(ApplicationContext ctx) {
        super(ctx);
    }

    /** Before the shared items, the items for the model element the shape shows (buildGroupMenu). */
    @Override
    protected void initMenu() {
        super.initMenu();
        buildGroupMenu(element.getModelElement());
        refresh(element.getModelElement(), element);
    }

    /** Adds the items that follow the shape's model element and the shape; none here. */
    protected void refresh(ModelElement3 modelElement, DiagramElement diagramElement) {
    }

    /** Adds the items of the shape's model element, such as a group it stands for (onGroupChanged). */
    protected void buildGroupMenu(ModelElement3 modelElement) {
        onGroupChanged(modelElement, modelElement != null && modelElement.isDeleted());
    }

    /** Adds the items of the shape's model element, unless it was deleted. */
    protected void onGroupChanged(ModelElement3 modelElement, boolean disposed) {
        if (modelElement != null && !disposed) {
            populateMenu(modelElement);
        }
    }

    protected void populateMenu(ModelElement3 modelElement) {
        populate(modelElement);
    }

    protected void populate(ModelElement3 modelElement) {
        buildModelMenu(modelElement);
    }

    protected void buildModelMenu(ModelElement3 modelElement) {
        buildModelItems(modelElement);
    }

    /** The items of the model element; none here. */
    protected void buildModelItems(ModelElement3 modelElement) {
    }

    /** The presentation options every element offers, then the kind's own options. */
    @Override
    protected void buildMenu(JMenu menu, LanguageManager languageManager) {
        super.buildMenu(menu, languageManager);
        fillMenu(menu, menu.getName());
    }

    /** Adds the kind's options to menu; contextMenuId is the help key of its items. */
    protected boolean fillMenu(JMenu menu, String contextMenuId) {
        return buildMenu(menu, contextMenuId);
    }

    protected boolean buildMenu(JMenu menu, String contextMenuId) {
        return addMenuItems(menu, contextMenuId);
    }

    protected boolean addMenuItems(JMenu menu, String contextMenuId) {
        return addPresentationOptions(menu, contextMenuId);
    }

    protected boolean addPresentationOptions(JMenu menu, String contextMenuId) {
        return addItems(menu, contextMenuId);
    }

    protected boolean addItems(JMenu menu, String contextMenuId) {
        return addMenus(menu, contextMenuId);
    }

    protected boolean addMenus(JMenu menu, String contextMenuId) {
        return addEntries(menu, contextMenuId);
    }

    protected boolean addEntries(JMenu menu, String contextMenuId) {
        return populateMenu(menu, contextMenuId);
    }

    protected boolean populateMenu(JMenu menu, String contextMenuId) {
        return addOptionItems(menu, contextMenuId);
    }

    /** The kind's own options; none here. */
    protected boolean addOptionItems(JMenu menu, String contextMenuId) {
        return false;
    }
}
