/*
 * Menu listener that sets the project tree option state to 1 in the shared options registry, then
 * calls saveState on the navigator.
 */
package app.tree.menu;

final class EnableOptionAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.navigator.DiagramNavigator controller; // modifiers: ACC_FINAL 

    EnableOptionAction(app.navigator.DiagramNavigator controller) {
        this.controller = controller;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().setOptionState((byte) 1);
        controller.saveState();
    }
}
