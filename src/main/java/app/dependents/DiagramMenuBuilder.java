package app.dependents;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import com.vp.plugin.action.VPContextActionController;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.ui.menu.ApplicationContext;
import app.view.DiagramNode;

/**
 * The popup menu of one diagram element. It is made for the element of the context it is opened in,
 * keeps the point where it was shown and the elements its actions work on, and builds the items
 * that the element menus of every kind share; the menus of the element kinds add their own items.
 */
public class DiagramMenuBuilder extends ElementValidator {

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
     * element with a model element, deleting the view alone and the nicknames of the model element.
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
        add(select);
        if (element.getModelElement() != null) {
            addSeparator();
            add(createMenuItem("DeleteViewOnly", "9DlVwOl", lMgr.translate("Delete View Only"), null,
                    new DeleteViewOnlyAction(this)));
            add(createMenuItem("ManageNickname", null, lMgr.translate("Manage Nickname..."), null,
                    new ManageNicknameAction(this)));
        }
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
