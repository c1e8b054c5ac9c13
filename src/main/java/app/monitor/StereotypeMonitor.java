package app.monitor;

import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.codegen7.ModelUtil;

/**
 * Monitor of association ends: the role of an end becomes a field of the class at the other end.
 */
public class StereotypeMonitor extends ElementMonitor {

    public StereotypeMonitor() {
        this("AssociationEnd");
    }

    protected StereotypeMonitor(String modelType) {
        super(modelType, new String[] {"name", "multiplicity", "navigable", "visibility", "aggregationKind", "documentation", "stereotypes"});
    }

    /** The class at the opposite end, which holds the role as a field. */
    public ModelElement3[] getParentElements(ModelElement3 element, String propertyName) {
        if (!(element instanceof RelationshipEnd2)) {
            return new ModelElement3[0];
        }
        RelationshipEnd2 opposite = ModelUtil.getOppositeEnd((RelationshipEnd2) element);
        ModelElement3 owner = opposite == null ? null : enclosingClass(opposite.getAttachedElement());
        return owner == null ? new ModelElement3[0] : new ModelElement3[] {owner};
    }
}
