/*
 * Handles keys pressed on a project node. A key matched by isCtrlR refreshes the navigator. Keys
 * matched by isF2Key and isInsertKey rename the project or add a new diagram, but only for the
 * root project and only while EvneRenUtils reports the navigator as editable.
 */
package app.tree.menu;

// modifiers: ACC_PUBLIC ACC_SUPER 
public class DiagramKeyHandler extends KeyEvents {

    public static void handleKey(java.awt.event.KeyEvent ke,
                                 app.navigator.DiagramNavigator owner,
                                 app.project.Project2 element,
                                 app.project.Project2 rootElement,
                                 javax.swing.JTree tree) {
        // Any project other than the root is treated as not editable, so for it only the refresh
        // key has an effect.
        boolean isElementInEditingState = (element != rootElement)
                                            ? false
                                            : EvneRenUtils.isEditable(owner);

        if (isCtrlR(ke)) {
            owner.refresh();
            ke.consume();
        } else if (isF2Key(ke)) {
            if (isElementInEditingState) {
                TreeSelections.renameProject(
                        element,
                        tree
                );
                // The event is consumed only when the action actually ran; for a non-editable
                // node, F2 and Insert pass through unconsumed.
                ke.consume();
            }
        } else if (isInsertKey(ke)) { // add
            if (isElementInEditingState) {
                TreeSelections.addNewDiagram(element, owner, tree);
                ke.consume();
            }
        }
    }
}
