/*
 * Maps keys pressed on a diagram element node to actions. The isCtrlR key refreshes, the second
 * custom shortcut locates the element in the tree, isF2Key renames it, the first custom shortcut
 * adds it to a view, and isEnterKey opens it. Rename and add-to-view require both the navigator
 * and the element to be editable, as judged by EvneRenUtils. Locate and open run without any
 * check.
 */
package app.tree.menu;

// modifiers: ACC_PUBLIC ACC_SUPER 
public class ElementKeyHandler extends KeyEvents {

    public static void handleElementKey(java.awt.event.KeyEvent ke,
                                     app.navigator.DiagramNavigator owner,
                                     app.diagram.Diagram2 object,
                                     app.project.Project2 element,
                                     javax.swing.JTree tree) {
        // Both flags are computed up front for every key, even for keys whose branch ignores them.
        boolean objectInEditingState = EvneRenUtils.isElementEditable(object, element);
        boolean elementInEditingState = EvneRenUtils.isEditable(owner);

        if (ElementKeyHandler.isCtrlR(ke)) {
            owner.refresh();
        } else if (ElementKeyHandler.isCustomShortcutTwo(ke)) {
            EvneRenUtils.locateElement(object, tree);
            ke.consume();
        } else if (ElementKeyHandler.isF2Key(ke)) { // rename
            if (elementInEditingState) {
                // Rename needs both flags; if either is false, the key is left unconsumed for
                // other listeners.
                if (objectInEditingState) {
                    EvneRenUtils.renameElement(
                            object,
                            element,
                            tree
                    );
                    ke.consume();
                }
            }
        } else if (ElementKeyHandler.isCustomShortcutOne(ke)) {
            if (elementInEditingState) { // add to view
                // A SettingElement can be added to a view even when the element itself is not
                // editable, provided the navigator is editable.
                if (objectInEditingState
                        || (object instanceof app.diagram.SettingElement)) {
                    EvneRenUtils.addToView(tree, new app.diagram.Diagram2[] {object});
                    ke.consume();
                }
            }
        } else if (ElementKeyHandler.isCtrlE(ke)) {
        } else if (ElementKeyHandler.isEnterKey(ke)) { // open
            // Opening has no editability check, so it runs even when isEditable returns false.
            EvneRenUtils.openElements(tree, new app.diagram.Diagram2[] {object});
            ke.consume();
        } else if (isInsertKey(ke)) {
        }
    }
}
