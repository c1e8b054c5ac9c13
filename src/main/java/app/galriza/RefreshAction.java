package app.galriza;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The view action that shows the diagrams by type.
 */
class RefreshAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    final NavigatorToolBar owner;

    RefreshAction(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showDiagramType();
    }
}
