package app.text;

/**
 * Tells which of an editor's cells a selection covers: accepts answers for one cell; allowsNone
 * whether a selection may cover no cell at all.
 */
public interface Visitor<T> {

	boolean accepts(T element);

	boolean allowsNone();
}
