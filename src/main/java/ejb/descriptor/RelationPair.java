package ejb.descriptor;

import app.model3.SyncableField;

/**
 * A relation between two beans of the code model, as the deployment descriptor's ejb-relation
 * element is written from it: the relation's name and its two ends.
 */
public class RelationPair {
    private final String relationName;
    private final SyncableField firstEnd;
    private final SyncableField secondEnd;

    public RelationPair(String relationName, SyncableField firstEnd, SyncableField secondEnd) {
        this.relationName = relationName;
        this.firstEnd = firstEnd;
        this.secondEnd = secondEnd;
    }

    public String getRelationName() {
        return relationName;
    }

    public SyncableField getFirstEnd() {
        return firstEnd;
    }

    public SyncableField getSecondEnd() {
        return secondEnd;
    }

    /**
     * The text between the first '(' and the last ')' of a relation name, such as "Order-Item" for
     * "orders(Order-Item)"; a name without both, or null, is returned as it is.
     */
    public static String extractParenthesized(String name) {
        if (name == null) {
            return null;
        }
        int open = name.indexOf('(');
        int close = name.lastIndexOf(')');
        return (open >= 0 && close > open) ? name.substring(open + 1, close) : name;
    }
}
