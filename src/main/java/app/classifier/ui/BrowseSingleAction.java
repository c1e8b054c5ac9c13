/*
 * Forwards clicks on the single-model panel's browse button to SingleModelPanel.browse, which
 * opens a view of the displayed element.
 */
package app.classifier.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseSingleAction implements ActionListener
{
    BrowseSingleAction(SingleModelPanel sm)
    {
        owner = sm;
    }

    public void actionPerformed(ActionEvent e)
    {
        owner.browse();
    }

    final SingleModelPanel owner;
}
