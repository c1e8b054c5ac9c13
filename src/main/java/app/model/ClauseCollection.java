package app.model;

/**
 * The list of a conditional node's clauses.
 */
public class ClauseCollection extends ModelElementList implements ClauseContainer {

    public ClauseElement[] getClauses() {
        return elementsOfClass(ClauseElement.class);
    }
}
