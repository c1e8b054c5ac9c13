package app.graph;

/**
 * A cursor that is both an element cursor and an edge iterator.
 */
interface NavigableCursor extends ElementCursor, EdgeIterator {

}
