package app.model;

/**
 * A column group of a grid diagram: its kind (0 for a model type the grid lists) and its name.
 */
public class GridItem {

    private final int kind;
    private final String name;

    public GridItem(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }
}
