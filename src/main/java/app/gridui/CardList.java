package app.gridui;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a panel, in order; bringToFront moves a card to the front (index 0).
 */
class CardList {
    private final List<CardPanel> cards = new ArrayList<CardPanel>();

    void add(CardPanel card) {
        if (!cards.contains(card)) {
            cards.add(card);
        }
    }

    void remove(CardPanel card) {
        cards.remove(card);
    }

    void bringToFront(CardPanel card) {
        cards.remove(card);
        cards.add(0, card);
    }

    int size() {
        return cards.size();
    }

    int indexOf(CardPanel card) {
        return cards.indexOf(card);
    }

    CardPanel get(int index) {
        return cards.get(index);
    }

    CardPanel[] toArray() {
        return cards.toArray(new CardPanel[cards.size()]);
    }
}
