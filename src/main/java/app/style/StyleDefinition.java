package app.style;

/**
 * A style definition: its name, and whether the program ships it (a built-in style, which the user
 * may use but not rename).
 */
public class StyleDefinition {

    private final String name;

    private final boolean builtIn;

    public StyleDefinition(String name, boolean builtIn) {
        this.name = name;
        this.builtIn = builtIn;
    }

    public String getName() {
        return name;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }
}
