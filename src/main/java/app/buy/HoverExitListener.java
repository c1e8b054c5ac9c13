/*
 * Switches the card panel back to the "normal" card, the "..." label, when the pointer leaves the
 * Details button.
 */
package app.buy;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

class HoverExitListener extends MouseAdapter {

    final ElementDetailsPanel owner;
    final CardLayout cardLayout;
    final JPanel cardPanel;

    HoverExitListener(ElementDetailsPanel owner, CardLayout cardLayout, JPanel cardPanel) {
        this.owner = owner;
        this.cardLayout = cardLayout;
        this.cardPanel = cardPanel;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The name must match the label's card.
        cardLayout.show(cardPanel, "normal");
    }
}
