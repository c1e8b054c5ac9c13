package app.view;

/**
 * The project's document as the IDE holds it.
 */
public interface ProjectDocument {
    boolean isSaveable();
}
