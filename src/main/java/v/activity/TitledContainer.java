package v.activity;

import app.style.StyleDefinition;

/**
 * An item listed under a title, such as a style in a table of styles: its title, which the user may
 * change, the style definition it stands for (null for none), and whether it is inactive (kept, but
 * not shown).
 */
public class TitledContainer {

    private String title;

    private final StyleDefinition definition;

    private final boolean inactive;

    public TitledContainer(String title, StyleDefinition definition, boolean inactive) {
        this.title = title;
        this.definition = definition;
        this.inactive = inactive;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public StyleDefinition getDefinition() {
        return definition;
    }

    public boolean isInactive() {
        return inactive;
    }

    /** The title, as a table shows the item. */
    @Override
    public String toString() {
        return title;
    }
}
