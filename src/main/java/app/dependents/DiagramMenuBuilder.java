package app.dependents;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import com.vp.plugin.action.VPContextActionController;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.IconProvider;
import app.ui.menu.ApplicationContext;
import app.view.DiagramNode;

/**
 * The popup menu of one diagram element. It is made for the element of the context it is opened in,
 * keeps the point where it was shown and the elements its actions work on, and builds the items
 * that the element menus of every kind share; the menus of the element kinds add their own items.
 */
public class DiagramMenuBuilder extends ElementValidator {

    /** Readies a context menu to show: lightWeight false gives it its own window, above heavyweight panes. */
    public static void configure(javax.swing.JPopupMenu popup, boolean lightWeight) {
        popup.setLightWeightPopupEnabled(lightWeight);
    }


    /** The diagram element the menu was opened on, under the names the menus use for it. */
    public final DiagramElement element;
    public final DiagramElement diagramElement;

    /** Where the menu was opened. */
    public final ApplicationContext context;

    /** Where the menu was shown, in the coordinates of its invoker. */
    private Point popupLocation = new Point();

    /** The elements the menu's actions work on; the menu's element until an action sets others. */
    private List targets;

    public DiagramMenuBuilder(ApplicationContext context) {
        this.context = context;
        this.element = context.diagramElement;
        this.diagramElement = element;
        this.targets = element == null ? new ArrayList() : new ArrayList(Collections.singletonList(element));
    }

    /**
     * Adds the items every element menu offers: the selection commands of the diagram, and, for an
     * element with a model element, deleting the view alone, the nicknames of the model element, the
     * list of its views where it has several, its stereotypes and, where the view is not its model
     * element's master view yet, making it the master view.
     */
    public void build() {
        LanguageManager lMgr = LanguageManager.getInstance();
        JMenu select = new JMenu(lMgr.translate("Select"));
        select.add(createMenuItem("SelectAllOfSameType", null, lMgr.translate("Select All of Same Type"), null,
                new RunOperationAction(this)));
        select.add(createMenuItem("InvertSelection", null, lMgr.translate("Invert Selection"), null,
                new DiagramCommandAction(this)));
        select.addSeparator();
        select.add(directionItem("SelectAbove", lMgr.translate("Select Above"), new SelectAboveListener(this)));
        select.add(directionItem("SelectBelow", lMgr.translate("Select Below"), new SelectBelowListener(this)));
        select.add(directionItem("SelectLeft", lMgr.translate("Select Left"), new SelectLeftListener(this)));
        select.add(directionItem("SelectRight", lMgr.translate("Select Right"), new SelectRightListener(this)));
        addSelectAllItems(select, "select", lMgr);
        add(select);
        JMenu layer = new JMenu(lMgr.translate("Layer"));
        layer.addMenuListener(new FillLayerMenuListener(this));
        add(layer);
        add(createMenuItem("ElementProperties", null, lMgr.translate("Properties..."), null,
                new ShowPopupAction(this, element)));
        if (element.getModelElement() != null) {
            addSeparator();
            add(createMenuItem("DeleteViewOnly", "9DlVwOl", lMgr.translate("Delete View Only"), null,
                    new DeleteViewOnlyAction(this)));
            add(createMenuItem("ManageNickname", null, lMgr.translate("Manage Nickname..."), null,
                    new ManageNicknameAction(this)));
            if (element.getModelElement().modelViewCount() > 1) {
                add(createMenuItem("ShowViews", null, lMgr.translate("Show Views..."), null, new ShowDialogAction(this)));
            }
            addStereotypeItems(lMgr);
            if (element.getId() == null || !element.getId().equals(element.getModelElement().getMasterModelViewId())) {
                add(createMenuItem("SetAsMasterView", null, lMgr.translate("Set as Master View"), null,
                        new SetMasterViewAction(this, new DiagramElement[] { element })));
            }
            if (app.config2.PlatformFlags.analysisEnabled) {
                add(createMenuItem("Analysis", null, lMgr.translate("Analysis..."), null, new ShowSelectedModelsAction(this)));
            }
        }
    }

    /**
     * Adds, where the repository holds stereotypes that the model element's type may take, the
     * Stereotypes submenu: a check item a stereotype, checked where the element has it; checking or
     * unchecking one applies or removes it on the selected elements of that type (StereotypeCheckListener).
     */
    private void addStereotypeItems(LanguageManager lMgr) {
        ModelElement3 model = element.getModelElement();
        ModelRepository2 repository = model.getModelRepository();
        ModelElement3[] stereotypes = app.model.NameUtil.getStereotypes(model.getModelType(), repository, false);
        if (stereotypes.length == 0) {
            return;
        }
        JMenu menu = createMenu("stereotypes", null, lMgr.translate("Stereotypes"));
        StereotypeMenuHandler handler = new StereotypeMenuHandler(this, model);
        for (ModelElement3 stereotype : stereotypes) {
            JCheckBoxMenuItem item = handler.createCheckBox(stereotype.getName());
            item.setSelected(((app.model.StereotypeProperty) model.getModelPropertyByName("stereotypes")).hasStereotype(stereotype.getName()));
            item.addActionListener(new StereotypeCheckListener(handler, repository, model.getModelType()));
            menu.add(item);
        }
        add(menu);
    }

    /** Adds the kind's own items to the Select submenu, their ids starting with prefix; none here. */
    protected void addSelectAllItems(JMenu menu, String prefix, LanguageManager languageManager) {
    }

    /**
     * The model types that the value of each property a property menu chooses may take, by the
     * property's name, as the BPMN shapes' icon sources name them: a gateway's type, a task's type
     * and an event's trigger.
     */
    private static final java.util.Map<String, String[]> PROPERTY_TYPES = new java.util.HashMap<String, String[]>();
    static {
        PROPERTY_TYPES.put("gatewayType", new String[] { "BPGatewayDataBasedXOR", "BPGatewayEventBasedXOR", "BPGatewayOR",
                "BPGatewayComplex", "BPGatewayAND" });
        PROPERTY_TYPES.put("taskType", new String[] { "BPServiceTask", "BPSendTask", "BPReceiveTask", "BPUserTask",
                "BPScriptTask", "BPManualTask", "BPReferenceTask", "BPBusinessRuleTask" });
        PROPERTY_TYPES.put("trigger", new String[] { "BPMessageTrigger", "BPTimerTrigger", "BPErrorTrigger",
                "BPEscalationTrigger", "BPCancelTrigger", "BPCompensationTrigger", "BPRuleTrigger", "BPLinkTrigger",
                "BPSignalTrigger", "BPMultipleTrigger", "BPParallelMultipleTrigger" });
    }

    /**
     * Adds to parent the submenu, named id and titled title, that chooses the value of the model
     * element's property propertyName: Unspecified, then an item a model type the property takes,
     * captioned by its type name with the listener's icon for it; the type of the current value is
     * the one chosen. Choosing an item sets the property of the selected elements of the menu
     * element's kind to a new element of that type, as one undo step (SetModelPropertyAction),
     * telling the listener before and after.
     */
    public JMenu addPropertyMenu(JComponent parent, String id, String propertyName, Icon icon, String title,
            ModelPropertyListener listener) {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu menu = createMenu(id, null, lm.translate(title));
        menu.setIcon(icon);
        ModelElement3 model = element.getModelElement();
        ModelElement3 current = model == null ? null : model.getModelPropertyAsCompositeMetaModelElement(propertyName);
        SetModelPropertyAction action = new SetModelPropertyAction(this, id, lm.translate(title), listener);
        ButtonGroup group = new ButtonGroup();
        menu.add(propertyValueItem(id, propertyName, null, "", "Unspecified", lm.translate("Unspecified"), null,
                current == null, group, action));
        String[] types = PROPERTY_TYPES.get(propertyName);
        for (int i = 0; model != null && types != null && i < types.length; i++) {
            boolean chosen = current != null && types[i].equals(current.getModelType());
            menu.add(propertyValueItem(id, propertyName, chosen ? null : model.getModelRepository(), chosen ? current.getId() : types[i],
                    types[i], getTypeCaption(IconProvider.getInstance(), types[i]), listener.getIcon(types[i]), chosen, group, action));
        }
        parent.add(menu);
        return menu;
    }

    /** addPropertyMenu, under the other name the element menus call it by. */
    public JMenu addPropertyItem(JComponent parent, String id, String propertyName, Icon icon, String title,
            ModelPropertyListener listener) {
        return addPropertyMenu(parent, id, propertyName, icon, title, listener);
    }

    /**
     * One item of a property menu. Choosing it runs the action with the id of the value to set: with
     * a repository, a new element of the model type value, which the repository holds; else value,
     * the id of the current value (empty for none). Its id is the menu's id and the name, such as
     * type:BPGatewayAND.
     */
    private JRadioButtonMenuItem propertyValueItem(final String id, final String propertyName, final ModelRepository2 repository,
            final String value, String name, String title, Icon icon, boolean chosen, ButtonGroup group,
            final SetModelPropertyAction action) {
        final JRadioButtonMenuItem item = bind(new JRadioButtonMenuItem(title, icon, chosen), id + ":" + name, id);
        group.add(item);
        getMenuKit(item.getName()).setController(new VPContextActionController() {
            public void performAction(com.vp.plugin.action.VPAction a, com.vp.plugin.action.VPContext c, java.awt.event.ActionEvent e) {
                String command = value;
                if (repository != null) {
                    ModelElement3 created = repository.createElement(value, false);
                    repository.addElement(created);
                    command = created.getId();
                }
                putClientProperty(id, propertyName);
                action.actionPerformed(new java.awt.event.ActionEvent(item, java.awt.event.ActionEvent.ACTION_PERFORMED, command));
            }
        });
        return item;
    }

    /** The caption of a model type in a menu: its display name in the user's language. */
    public static String getTypeCaption(IconProvider provider, String type) {
        return provider.translate(type);
    }

    /** Whether the menu's commands may run: the component it was opened from, where there is one, is enabled. */
    public boolean isCommandAllowed() {
        return context.isEnabled();
    }

    /** A menu item named id that sends command (when given) to the controller. */
    public JMenuItem createMenuItem(String id, String command, String title, Icon icon,
            VPContextActionController controller) {
        JMenuItem item = newMenuItem(id, command, title, icon);
        getMenuKit(id).setController(controller);
        return item;
    }

    /** A Select item that selects the elements on one side of where the menu was shown. */
    private JMenuItem directionItem(String id, String title, ActionListener listener) {
        JMenuItem item = newMenuItem(id, null, title, null);
        item.addActionListener(listener);
        return item;
    }

    /** A menu item named id, with its command, title and icon; its handler is added by the caller. */
    public JMenuItem newMenuItem(String id, String command, String title, Icon icon) {
        return named(new JMenuItem(title, icon), id, command);
    }

    /** A check box item named id, with its command, title and state. */
    public JCheckBoxMenuItem newCheckBoxMenuItem(String id, String command, String title, boolean selected) {
        return named(new JCheckBoxMenuItem(title, selected), id, command);
    }

    private <T extends JMenuItem> T named(T item, String id, String command) {
        bind(item, id, null);
        if (command != null) {
            item.setActionCommand(command);
        }
        return item;
    }

    @Override
    public void show(Component invoker, int x, int y) {
        popupLocation = new Point(x, y);
        super.show(invoker, x, y);
    }

    /** Where the menu was shown, in the coordinates of the diagram that invoked it. */
    public Point getPopupLocation() {
        return popupLocation;
    }

    /** An element's place and size on its diagram; an unset coordinate or size counts as 0. */
    public Rectangle getElementBounds(DiagramElement e) {
        return new Rectangle(intOf(e.getX()), intOf(e.getY()), intOf(e.getWidth()), intOf(e.getHeight()));
    }

    private static int intOf(Integer value) {
        return value == null ? 0 : value.intValue();
    }

    /** Whether the shape that holds the menu's element is locked, so the element is not selected with others. */
    public boolean isOwnerLocked() {
        DiagramNode parent = element.getParent();
        return parent != null && parent.isLocked();
    }

    public List getTargets() {
        return targets;
    }

    public void setTargets(List targets) {
        this.targets = targets;
    }
}
