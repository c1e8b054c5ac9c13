/*
 * Supplies the item list for the Shapes > Order submenu from the owner's current document. When no
 * document is open, or the selection count is nonzero, it returns all four ordering items;
 * otherwise the list is empty.
 */
package app.editor.menu;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import app.document.Document2;

class ShapesMenuItemsProvider implements ListSupplier {
    final JMenuItem bringToFront;
    final JMenuItem sendToBack;
    final JMenuItem bringForward;
    final JMenuItem sendBackward;
    final MainMenu owner;

    ShapesMenuItemsProvider(MainMenu owner, JMenuItem bringToFront, JMenuItem sendToBack, JMenuItem bringForward,
                            JMenuItem sendBackward) {
        this.owner = owner;
        this.bringToFront = bringToFront;
        this.sendToBack = sendToBack;
        this.bringForward = bringForward;
        this.sendBackward = sendBackward;
    }

    /**
     * Builds a fresh list on each call. With two shapes selected it returns all four items; with
     * none selected it returns an empty list.
     */
    public List items() {
        List items = new ArrayList();
        Document2 document = owner.editor.getDocument();
        if (document == null || document.getSelection().count() != 0) {
            items.add(bringToFront);
            items.add(sendToBack);
            items.add(bringForward);
            items.add(sendBackward);
        }
        return items;
    }

}
