package app.gridui;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

import javax.swing.JPanel;

/**
 * Keeps the panel's cards in step with its canvas: a card added to the canvas joins the cards and
 * their order and brings its shade and glass panes along; a card taken off leaves them, and the
 * background layer stays at the back.
 */
class CardContainerListener implements ContainerListener {
    private final CrcCardDiagramPanel owner;
    private final CrcCardDiagramPanel panel;
    private final JPanel layer;

    CardContainerListener(CrcCardDiagramPanel owner, CrcCardDiagramPanel panel, JPanel layer) {
        this.owner = owner;
        this.panel = panel;
        this.layer = layer;
    }

    public void componentAdded(ContainerEvent e) {
        if (e.getChild() instanceof CardPanel) {
            CardPanel card = (CardPanel) e.getChild();
            owner.cards.add(card);
            owner.zOrder.add(card);
            card.attach(panel);
            owner.getCanvas().moveToBack(layer);
        }
    }

    public void componentRemoved(ContainerEvent e) {
        if (e.getChild() instanceof CardPanel) {
            CardPanel card = (CardPanel) e.getChild();
            owner.cards.remove(card);
            owner.zOrder.remove(card);
            if (card.getHost() != null) {
                card.detach();
            }
        }
    }
}
