package app.cardmodel;

/**
 * A card of a card panel: the name it stands under in the panel's CardLayout and the title a
 * chooser shows for it.
 */
public class Card {

    private final String name;
    private final String title;

    public Card(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return title;
    }
}
