/*
 * Immutable pair of a shape style name and the character ElementUpdater stores as that style's
 * separator.
 */
package app.settings2;

public class ElementSpec {
    private final String name;
    private final char shortcut;

    public ElementSpec(String name, char shortcut) {
        this.name = name;
        this.shortcut = shortcut;
    }

    public String getName() {
        return name;
    }

    public char getShortcut() {
        return shortcut;
    }
}
