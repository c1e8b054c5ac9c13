package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes the Open button to the chooser's onOpen.
 */
class OpenChooserListener implements ActionListener {
    final PerspectiveChooser owner;

    OpenChooserListener(PerspectiveChooser owner)
    {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.onOpen();
    }
}
