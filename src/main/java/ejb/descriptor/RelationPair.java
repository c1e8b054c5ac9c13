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
    /**
     * The name a relation is known by in the descriptor: the association's own name, else the bean
     * names of its two ends joined by '-', such as "Order-Item".
     */
    public static String describeRelation(v.model.Association2 relation, ejb.codedetail.ClassCodeDetail helper) {
        String name = relation.getName();
        if (name != null && name.length() > 0) {
            return name;
        }
        return helper.getBeanName(relation.getFrom().getTypeElement()) + "-"
                + helper.getBeanName(relation.getTo().getTypeElement());
    }
}
