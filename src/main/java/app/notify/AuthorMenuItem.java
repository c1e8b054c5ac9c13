/*
 * Menu item that reports the popup menu as its parent, even though it is placed inside the
 * scrollable panel.
 */
package app.notify;

import java.awt.Container;

import javax.swing.JMenuItem;

class AuthorMenuItem extends JMenuItem 
{
    final AssigneeMenu menu;

    AuthorMenuItem(AssigneeMenu m, String text) 
    {
        super(text);

        menu = m;
    }

    public Container getParent() {
        return menu;
    }
}
