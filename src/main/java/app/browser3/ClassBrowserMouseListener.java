/*
 * Routes mouse events on the class browser tree to its owner. A popup trigger on press or on
 * release opens the context menu if the owner allows popups. A multi-click press first updates
 * expand suppression, so a double left click on a row opens the selection without toggling the
 * node.
 */
package app.browser3;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Handles mouse interaction within the class browser tree.
 */
class ClassBrowserMouseListener extends MouseAdapter {
    ClassBrowserMouseListener(ClassBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger() && owner.isPopupAllowed()) {
            owner.showPopupAt(event.getPoint());
        }
    }

    @Override
    public void mousePressed(MouseEvent event) {
        if (event.isPopupTrigger() && owner.isPopupAllowed()) {
            owner.showPopupAt(event.getPoint());
        }

        if (event.getClickCount() > 1) {
            owner.updateExpandSuppression(event.getPoint());
        }
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() > 1 && InputEvent.BUTTON1_MASK == (event.getModifiers() & InputEvent.BUTTON1_MASK)
                && owner.getPathForLocation(event.getX(), event.getY()) != null) {
            owner.openSelected();
        }
    }

    final ClassBrowser owner;
}
