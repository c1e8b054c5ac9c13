/*
 * Menu listener that calls refresh on the navigator it was built with; it holds no other state.
 */
package app.tree.menu;

final class UpdateViewAction implements java.awt.event.ActionListener {
    final app.navigator.DiagramNavigator controller;

    UpdateViewAction(app.navigator.DiagramNavigator controller) {
        this.controller = controller;
    }

    public void actionPerformed(java.awt.event.ActionEvent ae) {
        controller.refresh();
    }

}
