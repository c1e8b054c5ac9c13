package app.data;

/**
 * The title of a reference row: its text, the element a click on it leads to (or null), and an
 * optional prefix line shown below the row when it is expanded.
 */
public class ReferenceViewModel {

    public final String text;
    public final Object target;
    private final ReferenceViewModel prefix;

    public ReferenceViewModel(String text, Object target, ReferenceViewModel prefix) {
        this.text = text;
        this.target = target;
        this.prefix = prefix;
    }

    public ReferenceViewModel getPrefix() {
        return prefix;
    }
}
