package app.shape;

/**
 * A shape of a business rule diagram that stands for a term editor: the term editor menu opens it.
 */
public interface TermEditor {

    void open();
}
