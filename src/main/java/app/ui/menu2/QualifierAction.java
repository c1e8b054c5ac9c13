package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates to openQualifierEditor, which does nothing outside a EvneRen view.
 */
class QualifierAction implements ActionListener
{
    final MenuHost host;

    QualifierAction(MenuHost menuHost)
    {
        host = menuHost;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        host.openQualifierEditor();
    }
}
