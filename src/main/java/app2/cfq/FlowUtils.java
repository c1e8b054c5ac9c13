package app2.cfq;

import java.util.LinkedHashMap;
import java.util.Map;

import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.Relationship2;

/**
 * The flows of the model: relationships whose model type is a flow (its name ends with "Flow"),
 * listed on the page of the element they leave, grouped by the element they enter.
 */
public class FlowUtils {

    private FlowUtils() {
    }

    public static boolean isFlow(String modelType) {
        return modelType != null && modelType.endsWith("Flow");
    }

    /** A flow itself lists no flows; any other element lists the flows that leave it. */
    public static FlowKind kindOf(String modelType) {
        return modelType == null || isFlow(modelType) ? FlowKind.NONE : FlowKind.OUTFLOWS;
    }

    /** The flows leaving the element, one group for each element they enter; none when it has none. */
    public static FlowGroup[] flowsOf(ModelElement3 element) {
        Map<ModelElement3, FlowGroup> groups = new LinkedHashMap<ModelElement3, FlowGroup>();
        Relationship2[] relationships = element instanceof AssociationLink ? ((AssociationLink) element).toFromRelationshipArray() : null;
        for (int i = 0; relationships != null && i < relationships.length; i++) {
            Relationship2 relationship = relationships[i];
            if (isFlow(relationship.getModelType())) {
                ModelElement3 target = relationship.getToModelElement();
                FlowGroup group = groups.get(target);
                if (group == null) {
                    group = new FlowGroup(target);
                    groups.put(target, group);
                }
                group.addRelationship(relationship);
            }
        }
        return groups.values().toArray(new FlowGroup[groups.size()]);
    }
}
