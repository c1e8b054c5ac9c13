package app2.cfq;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.Relationship2;

/**
 * The flows between an element and one other element: that other element and the flow
 * relationships, in their order.
 */
public class FlowGroup {

    private final ModelElement3 element;
    private final List<Relationship2> relationships = new ArrayList<Relationship2>();

    public FlowGroup(ModelElement3 element) {
        this.element = element;
    }

    public ModelElement3 getElement() {
        return element;
    }

    public void addRelationship(Relationship2 relationship) {
        relationships.add(relationship);
    }

    public Relationship2[] getRelationships() {
        return relationships.toArray(new Relationship2[relationships.size()]);
    }
}
