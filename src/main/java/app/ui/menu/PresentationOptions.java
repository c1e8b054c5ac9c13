package app.ui.menu;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;
import com.vp.plugin.action.VPContextActionController;

import app.dependents.MenuKit;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app2.changes.DiagramElementChange;

/**
 * The presentation options a connector's menu adds to its Presentation Options submenu: the
 * Connector Style submenu, whose radio items choose how the connector is drawn (following the
 * diagram, or rectilinear, oblique, curve, round rectilinear or round oblique), the one it has
 * chosen.
 */
public final class PresentationOptions {

    /** The style values of a connector and the labels of their items. */
    private static final int[] STYLES = {3, 0, 1, 2, 5, 4};
    private static final String[] LABELS = {"Follow Diagram", "Rectilinear", "Oblique", "Curve", "Round Rectilinear", "Round Oblique"};

    private PresentationOptions() {
    }

    /**
     * The same, in the order the message menu passes them; without a contributor the items are
     * made and bound on their own.
     */
    public static void addItems(JMenu menu, String prefix, DiagramElement element, MenuContributor contributor) {
        addOptionItems(menu, contributor != null ? contributor : new PlainContributor(), prefix, element);
    }

    /** Makes the option items on their own, each bound to its action. */
    private static final class PlainContributor implements MenuContributor {
        private final java.util.Map<String, MenuKit> kits = new java.util.HashMap<String, MenuKit>();

        public JMenu createMenu(String name, String command, String label) {
            JMenu menu = new JMenu(label);
            menu.setName(name);
            return menu;
        }

        public JRadioButtonMenuItem createRadioItem(String name, String command, String label) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(label);
            item.setName(name);
            kits.put(name, new MenuKit(item));
            return item;
        }

        public MenuKit findItem(String name) {
            return kits.get(name);
        }
    }

    /**
     * Adds to menu the options of element, made by the contributor under ids starting with prefix;
     * an element that is no connector has none.
     */
    public static void addOptionItems(JMenu menu, MenuContributor contributor, String prefix, DiagramElement element) {
        if (!(element instanceof Connector)) {
            return;
        }
        final Connector connector = (Connector) element;
        LanguageManager lm = LanguageManager.getInstance();
        JMenu styles = contributor.createMenu(prefix + "ConnectorStyle", null, lm.translate("Connector Style"));
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < STYLES.length; i++) {
            final int style = STYLES[i];
            String id = prefix + "ConnectorStyle" + style;
            JRadioButtonMenuItem item = contributor.createRadioItem(id, null, lm.translate(LABELS[i]));
            item.setSelected(connector.getConnectorStyle() == style);
            group.add(item);
            styles.add(item);
            contributor.findItem(id).setAction(new VPContextActionController() {
                public void performAction(VPAction action, VPContext context, ActionEvent e) {
                    UndoManager2.getCurrent().remember(new DiagramElementChange(connector, "connectorStyle", int.class));
                    connector.setConnectorStyle(style);
                }
            });
        }
        menu.add(styles);
    }
}
