package app.model;

/**
 * Marks the readers and writers of an element's detail (such as its ORM class, attribute or
 * association detail), as against those of the elements themselves.
 */
public interface ModelElementDetailReader {
}
