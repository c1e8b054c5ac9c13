package app.nodes;

/**
 * The title of a form section.
 */
public interface ModelTitle {

    String getText();
}
