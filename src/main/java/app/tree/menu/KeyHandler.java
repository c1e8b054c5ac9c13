/*
 * Handles tree key events. One shortcut refreshes the navigator, and two others delete the
 * selected diagrams or model elements, but only when EvneRenUtils.isEnabledAndReadOnly is true.
 * The selection is read once from the tree's selection paths through TreeSelectionState.
 */
package app.tree.menu;

import java.awt.event.KeyEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;
import app.navigator.DiagramNavigator;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;

public class KeyHandler extends KeyEvents {

    public static void handle(KeyEvent event, DiagramNavigator nav, Project2 element, JTree tree) {
        DiagramActionHandler owner = nav.getListener();
        TreePath[] paths = tree.getSelectionPaths();

        TreeSelectionState state = new TreeSelectionState(element, paths);

        ModelElement3[] selection = state.modelElements;
        ModelElement3[] nodes = state.nonNullModelElements;
        boolean deleteFlag = state.hasModelElements;

        Diagram2[] diagrams = state.diagrams;
        Diagram2[] nonNull = state.nonNullDiagrams;
        boolean consumeFlag = state.hasDiagrams;

        boolean enabled = EvneRenUtils.isEnabledAndReadOnly(nav);
        // The refresh branch ignores the enabled check and always consumes the event.
        if (isCtrlR(event)) {
            nav.refresh();
            event.consume();
        } else if (isCustomShortcutOne(event)) {
            if (enabled) {
                // Deletion is handed to a KeyTask through BaseTreeView.execute, and that task
                // consumes the event. The isCtrlE branch instead deletes model elements directly
                // and consumes the event itself.
                BaseTreeView.execute(new KeyTask(consumeFlag, diagrams, tree, event, deleteFlag, selection, element, owner));
            }
        } else if (isCtrlE(event)) {
            if (enabled && deleteFlag && (selection != null) && (selection.length > 0)) {
                TreeActions.deleteNodes(element, owner, tree, selection);
                event.consume();
            }
        }
    }

}
