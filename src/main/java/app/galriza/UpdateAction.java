package app.galriza;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The view action that shows the diagram hierarchy.
 */
class UpdateAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    final NavigatorToolBar owner;

    UpdateAction(NavigatorToolBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.showDiagramHierarchy();
    }
}
