package app.perspective;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Default-action handler that delegates to the dialog's onOpen.
 */
class OpenActionListener implements ActionListener {
    final PerspectiveDialog owner;

    OpenActionListener(PerspectiveDialog owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.onOpen();
    }

}
