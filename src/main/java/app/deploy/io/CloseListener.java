/*
 * Forwards the Close button's action to the owning DeployFailurePanel, whose close method then
 * dismisses its dialog.
 */
package app.deploy.io;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener
{

    final DeployFailurePanel outer;

    CloseListener(DeployFailurePanel outer)
    {
        this.outer = outer;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        outer.close();
    }
}
