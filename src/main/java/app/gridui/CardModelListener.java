package app.gridui;

import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;

/**
 * Hears the project's model: a card whose element or one of its attributes or responsibilities
 * changed is built again from it, unless the card is writing its own rows to it.
 */
class CardModelListener implements ModelListener {
    private final CrcCardDiagramPanel owner;

    CardModelListener(CrcCardDiagramPanel owner) {
        this.owner = owner;
    }

    public void elementChanged(ModelRepository2 source, ModelElement3 element) {
        for (CardPanel card : owner.getCards()) {
            ModelElement3 cardElement = card.getCardModel().getElement();
            if ((cardElement == element || cardElement == element.getParent()) && !card.getCardModel().isWriting()) {
                card.loadFromModel();
                card.setCardName(card.getCardName());
                card.refresh();
            }
        }
    }
}
