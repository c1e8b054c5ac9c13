/*
 * Card selector that, when a card is picked, first has the story pane run its update and then
 * activates the pane for the chosen card, in that order.
 */
package app.editor2;

import app.cardmodel.Card;
import app.cards.CardOptions;
import app.cards.CardSelector;
import app.cards.CardView;

class CardSelectionAction extends CardSelector {
    CardSelectionAction(StoryDetailsPane paramStoryDetailsPane, CardView paramCardView, Card[] paramArrayOfCard, CardOptions paramCardOptions) {
        super(paramCardView, paramArrayOfCard, paramCardOptions);
        this.owner = paramStoryDetailsPane;
    }

    protected void cardSelected(Card paramCard) {
        this.owner.onUpdate();
        this.owner.activatePane(paramCard);
    }

    final StoryDetailsPane owner;
}
