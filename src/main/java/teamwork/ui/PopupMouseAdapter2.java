/*
 * Forwards both mouse press and release to the panel's showPopupMenu, since platforms differ on
 * which of the two is the popup trigger.
 */
package teamwork.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter2 extends MouseAdapter {


    final TeamworkPanel2 owner;

    PopupMouseAdapter2( TeamworkPanel2 owner ) {this.owner = owner;}



    @Override
    public void mouseReleased(final MouseEvent e) {
        owner.showPopupMenu(e);
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        owner.showPopupMenu(e);
    }


}
