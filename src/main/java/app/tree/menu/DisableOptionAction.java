/*
 * Menu listener that sets the project tree option state to 0 in the shared options registry, then
 * calls saveState on the navigator.
 */
package app.tree.menu;

final class DisableOptionAction implements java.awt.event.ActionListener { // modifiers: ACC_FINAL ACC_SUPER 
    final app.navigator.DiagramNavigator controller; // modifiers: ACC_FINAL 

    DisableOptionAction(app.navigator.DiagramNavigator controller) {
        this.controller = controller;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().setOptionState((byte) 0);
        controller.saveState();
    }
}
