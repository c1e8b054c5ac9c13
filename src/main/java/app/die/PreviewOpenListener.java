/*
 * Action listener that selects, in the owning ItemMenu's model, the item carried by the
 * ItemMenuItem that fired. An event from any other source fails the cast.
 */
package app.die;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviewOpenListener implements ActionListener {
    final ItemMenu menu;

    PreviewOpenListener(ItemMenu menu) {
        this.menu = menu;
    }

    public void actionPerformed(ActionEvent evt) {
        ItemMenuItem src = (ItemMenuItem) evt.getSource();
        this.menu.model.select(src.getItem());
    }
}
