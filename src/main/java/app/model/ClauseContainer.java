package app.model;

/**
 * The clauses of a conditional node, in their order.
 */
public interface ClauseContainer {

    ClauseElement[] getClauses();
}
