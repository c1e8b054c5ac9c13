/*
 * Dispatches a key press in the diagram tree to a tree action, testing keys in a fixed order and
 * consuming the event only when an action runs. Refresh, the second custom shortcut and Enter act
 * unconditionally. F2 (rename), the first custom shortcut (delete) and Ctrl+E (duplicate) also
 * need canEdit, isTeamwork and editable.
 */
package app.tree.menu;

import java.awt.event.KeyEvent;

import javax.swing.JTree;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;
import app.navigator.DiagramNavigator;
import app.project.Project2;

public class TreeKeyHandler extends KeyEvents {
    public static void handleTreeKeyPress(KeyEvent e, DiagramNavigator tree, ModelElement3 element, Project2 project, Project2 project2, JTree tree1) {
        DiagramActionHandler listener = tree.getListener();
        // editable needs both modify permission and the two projects being the same object.
        boolean editable = ((element.canModify() && project2 == project));
        boolean isTeamwork = TreeActions.alwaysAccept(element.getModelType(), tree);
        boolean canEdit = EvneRenUtils.allowsEdit(tree);
        // The else-if chain means the first matching test wins: a custom shortcut equal to Ctrl+R
        // is shadowed by refresh, while one equal to Enter takes precedence over the Enter branch.
        if (isCtrlR(e)) {
            tree.refresh();
            e.consume();
        } else if (isCustomShortcutTwo(e)) {
            TreeActions.openTree(project2.getRepository(), element, tree1);
            e.consume();
        } else if (isF2Key(e)) {
            // When the gate fails the event is left unconsumed, so other key listeners still see
            // it.
            if (canEdit && isTeamwork && editable) {
                TreeActions.renameNode(element, tree1);
                e.consume();
            }

        } else if (isCustomShortcutOne(e)) {
            if (canEdit && isTeamwork && editable) {
                TreeActions.deleteNodes(project2, listener, tree1, element);
                e.consume();
            }

        } else if (isCtrlE(e)) {
            if (canEdit && isTeamwork && editable) {
                TreeActions.duplicateNodes(tree1, element);
                e.consume();
            }

        } else if (isEnterKey(e)) {
            TreeActions.openTree(project2.getRepository(), element, tree1);
            e.consume();
        }
    }
}
