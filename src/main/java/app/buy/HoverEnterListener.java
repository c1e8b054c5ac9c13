/*
 * Switches the card panel to the "mouseover" card, showing the Details button, when the pointer
 * enters the "..." label this listener is attached to.
 */
package app.buy;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

class HoverEnterListener extends MouseAdapter {

    final ElementDetailsPanel owner;
    final CardLayout cardLayout;
    final JPanel cardPanel;

    HoverEnterListener(ElementDetailsPanel owner, CardLayout cardLayout, JPanel cardPanel) {
        this.owner = owner;
        this.cardLayout = cardLayout;
        this.cardPanel = cardPanel;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // The card name must match the one used when the button was added.
        cardLayout.show(cardPanel, "mouseover");
    }
}
