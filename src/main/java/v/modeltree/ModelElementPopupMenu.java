/*
 * Popup menu filled once, at construction, with the items ChildMenuBuilder adds for the owner
 * button's selected element, tree and repository; later selection changes do not refill it.
 */
package v.modeltree;

import javax.swing.JPopupMenu;

import app.galriza.ChildMenuBuilder;

public class ModelElementPopupMenu extends JPopupMenu {

    private NewModelElementButton owner;

    public ModelElementPopupMenu(NewModelElementButton owner) {
        super();
        this.owner = owner;
        populate();
    }


    private void populate() {
        ChildMenuBuilder.addMenuItems(this, owner.getSelectedElement(), false,
                owner.getTree(), owner.getOwnerModel(), false);
    }
}
