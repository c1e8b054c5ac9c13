package app.diagram;

/**
 * The display mode a class shape takes where neither the shape nor a class diagram sets one:
 * 1, expanded, so its compartments show.
 */
public class MergeSession {

    public int getTypeMode() {
        return 1;
    }
}
