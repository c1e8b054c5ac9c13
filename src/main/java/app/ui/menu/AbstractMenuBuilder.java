package app.ui.menu;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;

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

    /** Before the shared items, the items for the model element the shape shows (buildGroupMenu, a class's Code Detail). */
    @Override
    protected void initMenu() {
        super.initMenu();
        createItems();
        setModelElement(element.getModelElement());
        buildGroupMenu(modelElement);
        refresh(element.getModelElement(), element);
        AbstractCodeDetailMenu.addTo(this, element.getModelElement(), element, null);
    }

    /**
     * Adds the kind's items that come first in the popup, before the shared ones; none here.
     * Answers the kind's help key, which the builder does not use.
     */
    protected String createItems() {
        return null;
    }

    /** A menu item titled title, in the submenu parentId, for the action id. */
    JMenuItem createGroupItem(String title, String parentId, String id) {
        return createMenuItem(id, parentId, title);
    }

    /** Adds the items that follow the shape's model element and the shape (onElementChanged). */
    protected void refresh(ModelElement3 modelElement, DiagramElement diagramElement) {
        onElementChanged(modelElement, diagramElement);
    }

    /** Adds the items that follow the shape's model element and the shape; none here. */
    protected void onElementChanged(ModelElement3 modelElement, DiagramElement diagramElement) {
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

    /** The items of the model element: a case file item's (addCaseFileItems), then its sample data (addSampleDataMenu). */
    protected void buildModelItems(ModelElement3 modelElement) {
        addCaseFileItems(modelElement);
        addSampleDataMenu(modelElement);
    }

    /** Adds the items that fill the model element with sample content; none here. */
    protected void addSampleDataMenu(ModelElement3 modelElement) {
    }

    /** Whether the menu may fill its element with sample content. */
    boolean canApplySampleData() {
        return canEdit();
    }

    /** The items of a case file item's model element; none here. */
    protected void addCaseFileItems(ModelElement3 modelElement) {
    }

    /** The model element the kind builds its items for: the shape's, unless the kind resolves it to another. */
    protected ModelElement3 modelElement;

    protected void setModelElement(ModelElement3 modelElement) {
        this.modelElement = modelElement;
    }

    public ModelElement3 getModelElement() {
        return modelElement;
    }

    /**
     * The items of the model element: gathered in a menu by the kind (addMenuItems, then
     * addMenuEntries), then put in the popup after the shared items. Answers whether there were any.
     */
    @Override
    protected boolean addMenuItems(ModelPopupMenuProcessor processor, ModelElement3 modelElement,
            DiagramElement diagramElement, LanguageManager languageManager) {
        JMenu entries = new JMenu();
        addMenuItems(processor, entries, modelElement, diagramElement, context);
        Component[] items = entries.getMenuComponents();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof JMenuItem) {
                add((JMenuItem) items[i]);
            } else {
                add(items[i]);
            }
        }
        return items.length > 0;
    }

    /** Adds the model element's entries to menu. */
    protected void addMenuItems(ModelPopupMenuProcessor processor, JMenu menu, ModelElement3 modelElement,
            DiagramElement diagramElement, ApplicationContext context) {
        addMenuEntries(processor, menu, modelElement, diagramElement, context);
    }

    /** The model element's entries; none here. */
    protected void addMenuEntries(ModelPopupMenuProcessor processor, JMenu menu, ModelElement3 modelElement,
            DiagramElement diagramElement, ApplicationContext context) {
    }

    /** Whether the kind offers the Category submenu of its model element; not here. */
    protected boolean supportsCategories(ModelPopupMenuProcessor processor) {
        return false;
    }

    /** The popup's own items of the kind (createMainMenu), then the presentation options submenu; answers it. */
    @Override
    protected JMenu buildMenu(LanguageManager lm) {
        return createMainMenu(lm);
    }

    /** Adds the presentation options submenu; a kind adds its own items before it. Answers it. */
    protected JMenu createMainMenu(LanguageManager lm) {
        return super.buildMenu(lm);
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

    /** The kind's own options (buildMenuWithLabels), then its navigation items. */
    protected boolean addOptionItems(JMenu menu, String contextMenuId) {
        boolean added = buildMenuWithLabels(menu, contextMenuId, LanguageManager.getInstance());
        addNavigationItems(menu, contextMenuId, LanguageManager.getInstance());
        return added;
    }

    /** Adds the kind's options that have labels of their own, under the action name; none here. */
    protected boolean buildMenuWithLabels(JMenu menu, String actionName, LanguageManager languageManager) {
        return addMenuItems(menu, actionName, languageManager);
    }

    protected boolean addMenuItems(JMenu menu, String actionName, LanguageManager languageManager) {
        return addInterfaceClassItems(menu, actionName);
    }

    /** Adds the Interface/Class choice of a shape that can be drawn as either; none here. */
    protected boolean addInterfaceClassItems(JMenu menu, String actionName) {
        return false;
    }

    /** Adds the kind's items that lead to other diagrams, after its options; none here. */
    protected void addNavigationItems(JMenu menu, String contextMenuId, LanguageManager languageManager) {
    }
}
