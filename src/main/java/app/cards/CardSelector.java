package app.cards;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import app.cardmodel.Card;

/**
 * Offers the cards in the view; the card named by the options starts chosen, and each card the
 * user chooses is handed to cardSelected.
 */
public abstract class CardSelector {

    protected CardSelector(CardView view, Card[] cards, CardOptions options) {
        for (final Card card : cards) {
            AbstractButton button = view.addCard(card);
            if (options != null && card.getName().equals(options.getInitialCard())) {
                button.setSelected(true);
            }
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cardSelected(card);
                }
            });
        }
    }

    /** The user chose the card. */
    protected abstract void cardSelected(Card card);
}
