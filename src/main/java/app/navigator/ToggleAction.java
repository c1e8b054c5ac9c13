package app.navigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shows or hides the navigator's view.
 */
class ToggleAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    final DiagramNavigator owner;

    ToggleAction(DiagramNavigator owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.setToggled(!owner.viewToggle.isToggled());
    }
}
