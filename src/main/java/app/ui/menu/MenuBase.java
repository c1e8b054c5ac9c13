package app.ui.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

import com.vp.plugin.action.VPContextActionController;

import app.dependents.DiagramMenuBuilder;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.Markable;
import app.dependents.MenuKit;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.dialog.DialogWindow;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ModelElement3;
import app.popup.ModelPopupMenuProcessor;
import app.ui.undo.CommandHistory;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoPresentation;

/**
 * The popup menu of a diagram element: the items every element menu shares, then the element's own
 * items, each named by its action id so that a subclass can find it again and hand it an action.
 * The presentation options are built the first time their submenu opens.
 */
public class MenuBase extends DiagramMenuBuilder implements ModelPopupMenuProcessor {

    /** The submenu that added items go into; null while items go into the popup menu itself. */
    private JMenu submenu;

    /** Whether the shared items are in the menu. */
    private boolean baseBuilt;

    /** The presentation options menu while its items are built. */
    private JMenu optionsMenu;

    /** The element the menu was opened on, under more names the menus use for it. */
    protected final DiagramElement m_element;
    protected final DiagramElement selectedElement;
    protected final DiagramElement shape;
    protected final DiagramElement view;
    public final DiagramElement diagramView;

    public MenuBase(ApplicationContext ctx) {
        super(ctx);
        this.m_element = element;
        this.selectedElement = element;
        this.shape = element;
        this.view = element;
        this.diagramView = element;
    }

    /** Whether the menu may change its elements. */
    public boolean canEdit() {
        return isCommandAllowed();
    }

    public boolean canExecute() {
        return isCommandAllowed();
    }

    public boolean isEditable() {
        return canEdit();
    }

    public boolean isConfigurable() {
        return canEdit();
    }

    public boolean canModify() {
        return canEdit();
    }

    /**
     * Sets a display option on each element the menu works on that the handler matches, as one undo
     * step named by presentation: the property propertyName, of type type, is recorded on each
     * element before the handler changes it. The view is repainted after.
     */
    public void applyToSelection(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        CommandHistory history = CommandHistory.getInstance();
        history.beginUndo(presentation instanceof DefaultUndoPresentation
                ? ((DefaultUndoPresentation) presentation).getUndoName() : presentation.undoLabel(null));
        try {
            for (Iterator it = getTargets().iterator(); it.hasNext();) {
                DiagramElement target = (DiagramElement) it.next();
                if (handler.matches(target)) {
                    history.recordAttributeChange(target, propertyName, type);
                    handler.accept(target);
                }
            }
        } finally {
            history.endUndo();
        }
        refreshView();
    }

    public void register(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void registerProperty(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void registerAction(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void changeProperty(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void execute(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void runOption(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void applyOption(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void addFilteredAction(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void addItem(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    public void registerOption(UndoPresentation presentation, Markable handler, String propertyName, Class type) {
        applyToSelection(presentation, handler, propertyName, type);
    }

    /** How the diagram of the menu's element shows owners (ClassDiagramUI's owner option); 2, not shown, elsewhere. */
    public int getOwnerOption() {
        app.diagram.Diagram2 diagram = element == null ? null : element.getDiagram();
        return diagram instanceof app.diagram.ClassDiagramUI ? ((app.diagram.ClassDiagramUI) diagram).getShowOwnerOption() : 2;
    }

    /** Builds the whole menu: the subclass prepares what it needs, then the items go in. */
    @Override
    public void build() {
        clearItems();
        initMenu();
        buildItems(true);
        updateMenu();
    }

    /** Drops what a kind kept from an earlier build before the items are built again; nothing here. */
    protected void clearItems() {
    }

    /** Adds the items that follow all the others, once the menu is built; none here. */
    protected void updateMenu() {
    }

    /** Adds the items that reverse the code of the model element into the model; none here. */
    protected void addInstantReverseItem(ModelElement3 modelElement) {
    }

    /** The component of the popup menu named name, or null. */
    public Component findComponent(String name) {
        for (Component component : getComponents()) {
            if (name.equals(component.getName())) {
                return component;
            }
        }
        return null;
    }

    /** Builds the items; a menu overrides it to add items before or after them. */
    protected void buildItems(boolean above) {
        buildMenu(above);
    }

    /** Called once before the items are built. */
    protected void initMenu() {
        initialize();
    }

    /** Prepares what the menu needs before its items are built; nothing here. */
    protected void initialize() {
    }

    /**
     * Adds the shared items and Hide (the selected elements and their connectors), once; with above,
     * also the element's presentation options submenu,
     * whose items are built the first time it opens.
     */
    protected void buildMenu(boolean above) {
        if (!baseBuilt) {
            baseBuilt = true;
            super.build();
            addCustomItems();
            addSpecificationItems();
            addToolsItems();
            if (element.getModelElement() != null) {
                addInstantReverseItem(element.getModelElement());
                addModelMenuItems(this, element.getModelElement(), element, LanguageManager.getInstance());
            }
            addSeparator();
            add(createMenuItem("Hide", null, LanguageManager.getInstance().translate("Hide"), null,
                    new HideElementsAction(this)));
        }
        if (above) {
            buildTail(above);
        }
    }

    /**
     * Adds the items after the element's own: the Export submenu, where the kind offers exports, and
     * the presentation options submenu.
     */
    protected void buildTail(boolean above) {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu export = buildExportMenu(lm);
        clearMenu();
        if (export.getItemCount() > 0) {
            add(export);
        }
        JMenu animation = createAnimationMenu(lm);
        if (animation.getItemCount() > 0) {
            add(animation);
        }
        buildMenu(lm);
    }

    /**
     * Starts the Export submenu: the items added after it, until clearMenu, go into it. It is shown
     * only where a kind adds some.
     */
    protected JMenu buildExportMenu(LanguageManager lm) {
        JMenu menu = createMenu("Export", null, lm.translate("Export"));
        submenu = menu;
        return menu;
    }

    /** Adds the presentation options submenu, whose items are built the first time it opens; answers it. */
    protected JMenu buildMenu(LanguageManager lm) {
        return createMenu(lm);
    }

    /** The same, under the name a kind overrides to add to the submenu it answers. */
    protected JMenu createMenu(LanguageManager lm) {
        submenu = null;
        JMenu options = createMenu("PresentationOptions", null, lm.translate("Presentation Options"));
        options.addMenuListener(new MenuSelectListener(this));
        addSeparator();
        add(options);
        return options;
    }

    /** Starts the items that open the model element's specification pages. */
    protected void startSpecificationSection() {
        clearMenu();
        addSeparator();
    }

    /** Starts the items of the model element's tools. */
    protected void startToolsSection() {
        clearMenu();
        addSeparator();
    }

    /** Whether the diagram of the menu's element may be changed. */
    boolean isDiagramEditable() {
        return canEdit();
    }

    /** Adds the kind's own items after the shared ones: its property menus. */
    protected void addCustomItems() {
        addPropertyMenus();
    }

    /** Adds the menus that choose the values of the model element's properties (addPropertyMenu); none here. */
    protected void addPropertyMenus() {
    }

    /** Adds the items that open the model element's specification pages; none here. */
    protected void addSpecificationItems() {
    }

    /** Adds the items of the model element's tools; none here. */
    protected void addToolsItems() {
    }

    /** Ends the submenu being filled, so the items added next go into the popup menu itself. */
    protected void clearMenu() {
        submenu = null;
    }

    /**
     * Adds, after the shared items, the items of the model element the menu's element shows; none
     * here. Answers whether it added any.
     */
    protected boolean addModelMenuItems(ModelPopupMenuProcessor processor, ModelElement3 modelElement,
            DiagramElement diagramElement, LanguageManager languageManager) {
        return applyMenu(processor, modelElement, diagramElement, languageManager);
    }

    /** The same, under the other names the element menus override; each hands on to the next. */
    protected boolean applyMenu(ModelPopupMenuProcessor processor, ModelElement3 modelElement,
            DiagramElement diagramElement, LanguageManager languageManager) {
        return buildMenuItems(processor, modelElement, diagramElement, languageManager);
    }

    protected boolean buildMenuItems(ModelPopupMenuProcessor processor, ModelElement3 modelElement,
            DiagramElement diagramElement, LanguageManager languageManager) {
        return applyOptions(processor, modelElement, diagramElement, languageManager);
    }

    protected boolean applyOptions(ModelPopupMenuProcessor processor, ModelElement3 modelElement,
            DiagramElement diagramElement, LanguageManager languageManager) {
        return addMenuItems(processor, modelElement, diagramElement, languageManager);
    }

    /** The model element's items; none here. */
    protected boolean addMenuItems(ModelPopupMenuProcessor processor, ModelElement3 modelElement,
            DiagramElement diagramElement, LanguageManager languageManager) {
        return false;
    }

    /** Fills menu with the presentation options; MenuSelectListener calls it when the menu first opens. */
    void buildItems(JMenu menu, LanguageManager languageManager) {
        buildMenu(menu, languageManager);
    }

    protected void buildMenu(JMenu menu, LanguageManager languageManager) {
        optionsMenu = menu;
        if (!handleMenu(languageManager)) {
            addItems(menu, languageManager);
        }
    }

    /**
     * Lets a kind put its own items into the presentation options menu (getMenu) in place of those
     * every element offers; answers whether it did. None here.
     */
    protected boolean handleMenu(LanguageManager languageManager) {
        return false;
    }

    /** The presentation options menu whose items are being built. */
    protected JMenu getMenu() {
        return optionsMenu;
    }

    /** The popup menu the items go in: the menu itself. */
    public JPopupMenu getPopupMenu() {
        return this;
    }

    /** The menu's name, the start of the keys of its items. */
    protected String getMenuName() {
        return getName();
    }

    /** The id of the presentation options menu, its items' submenu. */
    protected String getMenuKey() {
        return optionsMenu == null ? null : optionsMenu.getName();
    }

    /** The presentation options every element offers: its display mode, basic or full. */
    protected void addItems(JMenu menu, LanguageManager languageManager) {
        menu.add(createMenuItem("DisplayModeBasic", "1", languageManager.translate("Basic"), null,
                new SetDisplayModeBasicAction(this)));
        menu.add(createMenuItem("DisplayModeFull", "2", languageManager.translate("Full"), null,
                new SetDisplayModeFullAction(this)));
        addShowIdMenuItems(menu, languageManager);
        addLinkOptions(menu, languageManager);
        addPresentationItems(menu, menu.getName(), languageManager);
        addSignatureOptions(menu, languageManager);
    }

    /** Adds the kind's presentation options, their ids starting with prefix; none here. */
    protected void addPresentationItems(JMenu menu, String prefix, LanguageManager languageManager) {
    }

    /** Adds the options of how the element shows an operation's signature; none here. */
    protected void addSignatureOptions(JMenu menu, LanguageManager languageManager) {
    }

    /** Adds the options of a link, such as whether it shows its role names; none here. */
    protected void addLinkOptions(JMenu menu, LanguageManager languageManager) {
    }

    /** Adds the element's show ID options to the presentation options menu; none here. */
    protected void addShowIdMenuItems(JMenu menu, LanguageManager languageManager) {
    }

    /** Starts a submenu titled title; the items added after it go into it. */
    protected JMenu addSubmenu(String title) {
        JMenu menu = new JMenu(title);
        menu.setName(title);
        add(menu);
        submenu = menu;
        return menu;
    }

    @Override
    public JMenuItem add(JMenuItem item) {
        if (submenu != null && item != submenu) {
            return submenu.add(item);
        }
        return super.add(item);
    }

    @Override
    public void addSeparator() {
        if (submenu != null) {
            submenu.addSeparator();
        } else {
            super.addSeparator();
        }
    }

    /** A check box item for the action id, with its command, title and state. */
    protected JCheckBoxMenuItem newCheckItem(String id, String command, String title, boolean selected) {
        return newCheckBoxMenuItem(id, command, title, selected);
    }

    /** A menu item for the action id, with its command, title and icon. */
    protected JMenuItem newItem(String id, String command, String title, Icon icon) {
        return newMenuItem(id, command, title, icon);
    }

    protected JMenuItem createPopupItem(String id, String command, String title, Icon icon) {
        return newItem(id, command, title, icon);
    }

    protected JMenuItem createActionItem(String id, String command, String title, Icon icon) {
        return newItem(id, command, title, icon);
    }

    protected JMenuItem createActionItem(String id, String command, String title) {
        return newItem(id, command, title, null);
    }

    /** The action of the item with the id, or null. */
    public MenuKit findElement(String id) {
        return getMenuKit(id);
    }

    public MenuKit getItem(String id) {
        return findElement(id);
    }

    public MenuKit getMenuItem(String id) {
        return findElement(id);
    }

    public MenuKit getActionController(String id) {
        return findElement(id);
    }

    public MenuKit findAction(String id) {
        return findElement(id);
    }

    public MenuKit getAction(String id) {
        return findElement(id);
    }

    public MenuKit getActionItem(String id) {
        return findElement(id);
    }

    public MenuKit findMenuItem(String id) {
        return findElement(id);
    }

    public MenuKit actionFor(String id) {
        return findElement(id);
    }

    public MenuKit getCommand(String id) {
        return findElement(id);
    }

    protected JMenuItem createItem(String id, String command, String title, Icon icon) {
        return newItem(id, command, title, icon);
    }

    JMenuItem buildMenuItem(String id, String command, String title, Icon icon) {
        return newItem(id, command, title, icon);
    }

    protected JMenu createOptionSubMenu(String id, String command, String title) {
        return createMenu(id, command, title);
    }

    protected JMenu createNamedMenu(String id, String command, String title) {
        return createMenu(id, command, title);
    }

    protected JRadioButtonMenuItem createRadioButtonItem(String id, String command, String title) {
        return createRadioMenuItem(id, command, title);
    }

    protected JRadioButtonMenuItem createRadioItem(String id, String command, String title) {
        return createRadioMenuItem(id, command, title);
    }

    protected JMenuItem createShapeItem(String id, String parentId, String title, Icon icon) {
        return createMenuItem(id, parentId, title, icon);
    }

    protected JCheckBoxMenuItem createCheckItem(String id, String parentId, String title, boolean selected) {
        return createCheckBoxItem(id, parentId, title, selected);
    }

    protected JRadioButtonMenuItem createFollowDiagramItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** A menu item with the id and title, without an icon, in the submenu parentId. */
    public JMenuItem createMenuItem(String id, String parentId, String title) {
        return createMenuItem(id, parentId, title, (Icon) null);
    }

    /** A menu item with the id and title alone, without an icon. */
    protected JMenuItem createTextMenuItem(String id, String command, String title) {
        return createMenuItem(id, command, title);
    }

    protected JMenu createSubMenu(String id, String command, String title) {
        return createMenu(id, command, title);
    }

    /** A submenu with the id and title in the submenu parentId. */
    protected JMenu createTargetMenu(String id, String parentId, String title) {
        return createMenu(id, parentId, title);
    }

    /** The project of the diagram the menu's element is on. */
    protected app.project.Project2 getProject() {
        return element.getDiagram() == null ? null : element.getDiagram().getProject();
    }

    /**
     * Starts the Animation submenu, where a kind adds the element's animation items; it is shown
     * only where it holds some.
     */
    protected JMenu createAnimationMenu(LanguageManager lm) {
        return createMenu("Animation", null, lm.translate("Animation"));
    }

    protected JMenu newSubMenu(String id, String command, String title) {
        return createMenu(id, command, title);
    }

    protected JCheckBoxMenuItem newCheckBoxItem(String id, String parentId, String title) {
        return super.createCheckBoxItem(id, parentId, title);
    }

    /** A menu item with the id and title alone, bound to its action. */
    protected JMenuItem newActionItem(String id, String title) {
        return super.createMenuItem(id, null, title, null);
    }

    protected JMenu createOptionMenu(String id, String command, String title) {
        return createMenu(id, command, title);
    }

    /** A radio item for the action id, with its command and title. */
    protected JRadioButtonMenuItem createRadioMenuItem(String id, String command, String title) {
        JRadioButtonMenuItem item = bind(new JRadioButtonMenuItem(title), id, null);
        if (command != null) {
            item.setActionCommand(command);
        }
        return item;
    }

    protected JRadioButtonMenuItem newRadioItem(String id, String command, String title) {
        return createRadioMenuItem(id, command, title);
    }

    /**
     * A radio item that chooses value for a display option whose current choice is current; choosing
     * it runs controller with the value as command.
     */
    protected JRadioButtonMenuItem createOptionItem(int current, int value, String title, Icon icon,
            final VPContextActionController controller, String helpKey, String id) {
        final JRadioButtonMenuItem item = new JRadioButtonMenuItem(title, icon, current == value);
        item.setName(id);
        item.setActionCommand(String.valueOf(value));
        item.putClientProperty("helpKey", helpKey);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                controller.performAction(null, null, e);
            }
        });
        return item;
    }

    /** An option item whose title is given as it is shown, such as Follow Diagram (Default). */
    protected JRadioButtonMenuItem createRadioItemWithText(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createRadioItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** An option item that is enabled only where enabled says so. */
    protected JRadioButtonMenuItem createItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id, boolean enabled) {
        JRadioButtonMenuItem item = createOptionItem(current, value, title, icon, controller, helpKey, id);
        item.setEnabled(enabled);
        return item;
    }

    protected JRadioButtonMenuItem createRadioItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id, boolean enabled) {
        return createItem(current, value, title, icon, controller, helpKey, id, enabled);
    }

    /** An option item whose icon is named by its key. */
    protected JRadioButtonMenuItem createItem(int current, int value, String title, String iconKey,
            VPContextActionController controller, String helpKey, String id, boolean enabled) {
        return createItem(current, value, title, iconKey == null ? null : IconLoader.load(iconKey), controller, helpKey, id, enabled);
    }

    protected JRadioButtonMenuItem createRadioItem(int current, int value, String title, String iconKey,
            VPContextActionController controller, String helpKey, String id, boolean enabled) {
        return createItem(current, value, title, iconKey, controller, helpKey, id, enabled);
    }

    protected JRadioButtonMenuItem createRadioMenuItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** An option item; the generalization menus pass false as the last argument, and it makes no difference to the item. */
    protected JRadioButtonMenuItem createRadioMenuItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id, boolean flag) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** The option item that follows the diagram's setting; the last argument is as for createRadioMenuItem. */
    protected JRadioButtonMenuItem createDefaultRadioItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id, boolean flag) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** A check box item with the id, submenu and title, checked where selected says so. */
    public JCheckBoxMenuItem createCheckBoxItem(String id, String parentId, String title, boolean selected) {
        return newCheckBoxMenuItem(id, parentId, title, selected);
    }

    protected JRadioButtonMenuItem createDefaultItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** The option item that follows the diagram's setting. */
    protected JRadioButtonMenuItem createDefaultOptionItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem newOptionItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem newRadioItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createMenuItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createOptionMenuItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createDefaultOptionMenuItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createFollowDiagramMenuItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createFollowOptionItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem createFollowItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    protected JRadioButtonMenuItem newDefaultOptionItem(int current, int value, String title, Icon icon,
            VPContextActionController controller, String helpKey, String id) {
        return createDefaultOptionItem(current, value, title, icon, controller, helpKey, id);
    }

    /** Sets the named int property of every element the menu works on. */
    private void setProperty(String name, int value) {
        for (Iterator it = getTargets().iterator(); it.hasNext();) {
            ((DiagramElement) it.next()).setIntProperty(name, value);
        }
    }

    void setDisplayMode(int mode) {
        setProperty("displayMode", mode);
    }

    void toggleOption(int state) {
        setProperty("option", state);
    }

    void toggleFlag(int state) {
        setProperty("flag", state);
    }

    void setNumericValue(short value) {
        setProperty("numericValue", value);
    }

    void setLevel(int level) {
        setProperty("level", level);
    }

    void setIndex(int index) {
        setProperty("index", index);
    }

    void setDepth(int depth) {
        setProperty("depth", depth);
    }

    /** Lays the elements out again automatically. */
    void resetLayout() {
        for (Iterator it = getTargets().iterator(); it.hasNext();) {
            ((DiagramElement) it.next()).setAutoLayout(true);
        }
    }

    /** Opens the specification of the model element at the named page, over the menu's invoker. */
    public void openSpecification(ModelElement3 modelElement, String pageName) {
        openSpecification(modelElement, pageName, getInvoker());
    }

    /** Opens the specification of the model element at the named page, over the given component. */
    public static void openSpecification(ModelElement3 modelElement, String pageName, Component invoker) {
        ElementWindowManager manager = ElementWindowManager.getInstance();
        DiagramView2 view = manager.findView(modelElement, null);
        if (view != null) {
            manager.openView(view, invoker, null, pageName, null, false);
        }
    }

    /** Opens the reconnect dialog of the connector, in its first mode (duplicate), over the given window. */
    public static void applyRoot(Connector connector, Component root) {
        DialogWindow window = DialogWindow.create(root, true);
        window.setContent(new ReconnectDialog(1, connector));
        window.open();
    }

    /** Repaints the component the menu was opened on. */
    void refreshView() {
        Component c = getInvoker() != null ? getInvoker() : context.getComponent();
        if (c != null) {
            c.repaint();
        }
    }

    /** Puts the elements' display options back to following the diagram. */
    void applyDefaults() {
        setProperty("displayMode", 0);
    }

    /** Builds the menu's items again. */
    void reloadItems() {
        removeAll();
        submenu = null;
        baseBuilt = false;
        build();
    }
}
