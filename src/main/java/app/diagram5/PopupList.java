/*
 * JList inside AutoCompletePopup that keeps a back-reference to the popup so it can read the
 * popup's shared items field.
 */
package app.diagram5;

import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.ListModel;

class PopupList extends JList
{
    final AutoCompletePopup owner;

    public PopupList(AutoCompletePopup owner, ListModel model)
    {
        super(model);
        this.owner = owner;
    }

    public void navigateKey(KeyEvent e)
    {
        if (owner.items != null)
        {
            int action = e.getKeyCode();
            // Only Up, Down, Page Up and Page Down reach the standard JList key handling. Other
            // keys pass through untouched, so editing keys stay with the text component.
            boolean ok = (action == KeyEvent.VK_UP) || (action == KeyEvent.VK_DOWN) || (action == KeyEvent.VK_PAGE_UP) || (action == KeyEvent.VK_PAGE_DOWN);

            if (ok)
            {
                super.processKeyEvent(e);
            }
        }
    }
}
