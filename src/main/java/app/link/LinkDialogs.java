package app.link;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.util.ColorUtil;

/**
 * The "Show Link..." dialog of the tree and diagram menus: it shows the link markup that names the
 * element in a text ([[element:id]] for a model element, [[diagram:id]] for a diagram or a shape,
 * as ColorUtil reads them back) and copies it to the clipboard on request.
 */
public final class LinkDialogs {

    private LinkDialogs() {
    }

    /** The link markup of a model element, a diagram or a shape; null for anything else. */
    public static String linkOf(Object target) {
        if (target instanceof ModelElement3) {
            return ColorUtil.OPEN_TAG + ColorUtil.ELEMENT_PREFIX + ((ModelElement3) target).getId() + ColorUtil.CLOSE_TAG;
        }
        if (target instanceof Diagram2) {
            return ColorUtil.OPEN_TAG + ColorUtil.DIAGRAM_PREFIX + ((Diagram2) target).getId() + ColorUtil.CLOSE_TAG;
        }
        if (target instanceof DiagramElement) {
            return ColorUtil.OPEN_TAG + ColorUtil.DIAGRAM_PREFIX + ((DiagramElement) target).getId() + ColorUtil.CLOSE_TAG;
        }
        return null;
    }

    /** Shows the target's link; "Copy" puts it on the system clipboard. */
    public static void show(Component parent, Object target) {
        String link = linkOf(target);
        if (link == null) {
            return;
        }
        LanguageManager lm = LanguageManager.getInstance();
        JTextField field = new JTextField(link, 40);
        field.setEditable(false);
        String copy = lm.translate("Copy");
        Object[] options = { copy, lm.translate("Close") };
        int answer = JOptionPane.showOptionDialog(parent, field, lm.translate("Link"), JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        if (answer == 0) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(link), null);
        }
    }

    public static void open(Component parent, Diagram2 diagram) {
        show(parent, diagram);
    }

    public static void showLinks(Component parent, Object target) {
        show(parent, target);
    }
}
