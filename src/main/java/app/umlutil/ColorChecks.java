package app.umlutil;

/**
 * Marks the time while the IDE project is being switched (the model closed, or another project
 * opened or closed while one is loaded): diagram editors deselected then keep their views, since
 * the switch itself closes or reloads them.
 */
public final class ColorChecks {
    private static boolean switching = false;

    private String id;
    private char value;

    private ColorChecks() {
    }

    /** A rotation setting of the settings store: its id and its code. */
    public ColorChecks(String id, char value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public char getValue() {
        return value;
    }

    public void setValue(char value) {
        this.value = value;
    }

    public static void begin() {
        switching = true;
    }

    public static void end() {
        switching = false;
    }

    public static void beforeClose() {
        begin();
    }

    public static void afterOpen() {
        end();
    }

    /** True while a switch is under way. */
    public static boolean check() {
        return switching;
    }
}
