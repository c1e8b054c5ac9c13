package v.items;

/**
 * A text of an item view tagged with the kind of entry it becomes (a column's name, its type...).
 */
public class KindedText {

    private final ItemKind kind;
    private final String text;

    public KindedText(ItemKind kind, String text) {
        this.kind = kind;
        this.text = text;
    }

    public ItemKind getKind() {
        return kind;
    }

    public String getText() {
        return text;
    }
}
