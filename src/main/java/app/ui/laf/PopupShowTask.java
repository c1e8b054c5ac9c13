/*
 * Runnable that shows a popup menu at the stored mouse event's coordinates, relative to the
 * component that received the event.
 */
package app.ui.laf;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

class PopupShowTask implements Runnable {

    final JPopupMenu menu;
    final MouseEvent event;
    final MouseHandler owner;

    PopupShowTask(MouseHandler owner, JPopupMenu menu, MouseEvent event) {
        super();
        this.owner = owner;
        this.menu = menu;
        this.event = event;
    }

    public void run() {
        menu.show(event.getComponent(), event.getX(), event.getY());
    }

}
