/*
 * Keeps the relationships added during writing in insertion order and gives out ids of the form
 * rId plus a counter.
 */
package docx.writer;

import java.util.ArrayList;
import java.util.List;

public class RelationshipRegistry {

    /**
     * Incremented before use, so the first id is rId11, then rId12, and so on.
     */
    private int idCounter = 10;

    private List relationships = new ArrayList();

    public Relationship addRelationship(String type, String target) {
        String id = "rId" + nextId();
        Relationship rel = new Relationship(id);
        relationships.add(rel);
        rel.setType(type);
        rel.setTarget(target);

        return rel;
    }

    private int nextId() {
        idCounter++;
        return idCounter;
    }

    public Relationship[] getAll() {
        return (Relationship[]) relationships.toArray(new Relationship[relationships.size()]);
    }

    /**
     * Linear search that returns the first match. A null target throws NullPointerException from
     * equals.
     */
    public Relationship findByTarget(String target) {
        for (int i = 0, size = relationships.size(); i < size; i++) {
            Relationship rel = (Relationship) relationships.get(i);
            if (target.equals(rel.getTarget())) {
                return rel;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return relationships.isEmpty();
    }

}
