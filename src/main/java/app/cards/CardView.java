package app.cards;

import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import app.cardmodel.Card;

/**
 * Where a card selector offers its cards: a row of toggle buttons, one a card, one chosen at a
 * time.
 */
public class CardView extends JPanel {

    private final ButtonGroup group = new ButtonGroup();

    public CardView() {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
    }

    /** Adds the card's button and returns it. */
    public AbstractButton addCard(Card card) {
        JToggleButton button = new JToggleButton(card.getTitle());
        group.add(button);
        add(button);
        return button;
    }
}
