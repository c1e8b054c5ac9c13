package app.cards;

/**
 * How a card selector starts: the name of the card shown chosen at first (none when null).
 */
public class CardOptions {

    private final String initialCard;

    public CardOptions(String initialCard) {
        this.initialCard = initialCard;
    }

    public String getInitialCard() {
        return initialCard;
    }
}
