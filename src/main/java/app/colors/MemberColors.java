package app.colors;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ColorModelOwner;
import app.model.ModelElement3;

/**
 * What the Formatting menu colours: the diagram elements that keep colours for their members
 * (ColorModelOwner), each with the ids of the members of its model element, a colour model each.
 */
final class MemberColors {

    private MemberColors() {
    }

    /** Whether the element keeps member colours and the member is given. */
    static boolean canFormat(DiagramElement element, ModelElement3 member) {
        return element instanceof ColorModelOwner && member != null;
    }

    /** Whether something is selected and every selected element keeps member colours. */
    static boolean canFormatAll(DiagramElement[] elements) {
        if (elements == null || elements.length == 0) {
            return false;
        }
        for (DiagramElement element : elements) {
            if (!(element instanceof ColorModelOwner)) {
                return false;
            }
        }
        return true;
    }

    /** Each element that keeps member colours, with the ids of its model element's members, in order. */
    static Map<ColorModelOwner, String[]> findMembers(DiagramElement[] elements) {
        Map<ColorModelOwner, String[]> members = new LinkedHashMap<ColorModelOwner, String[]>();
        for (DiagramElement element : elements == null ? new DiagramElement[0] : elements) {
            if (element instanceof ColorModelOwner) {
                List<String> ids = new ArrayList<String>();
                ModelElement3 model = element.getModelElement();
                if (model != null) {
                    for (Iterator it = model.childIterator(); it.hasNext();) {
                        ids.add(((ModelElement3) it.next()).getId());
                    }
                }
                members.put((ColorModelOwner) element, ids.toArray(new String[0]));
            }
        }
        return members;
    }

    static ColorTarget[] toColorTargets(Map<ColorModelOwner, String[]> members) {
        List<ColorTarget> targets = new ArrayList<ColorTarget>();
        for (Map.Entry<ColorModelOwner, String[]> entry : members.entrySet()) {
            targets.add(new ColorTarget(entry.getKey(), entry.getValue()));
        }
        return targets.toArray(new ColorTarget[0]);
    }

    /**
     * Opens the colour configuration dialog over parent: the member format editor (StyleEditor) of
     * the elements' members; OK applies the changed formats, Cancel leaves the elements as they were.
     */
    static void configureColors(Component parent, DiagramElement[] elements) {
        StyleEditor editor = new StyleEditor(toColorTargets(findMembers(elements)));
        int answer = JOptionPane.showConfirmDialog(parent, editor, LanguageManager.getInstance().translate("Configure Format"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        if (answer == JOptionPane.OK_OPTION) {
            editor.performApply();
        }
    }
}
