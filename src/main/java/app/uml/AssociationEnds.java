package app.uml;

import app.model.ModelElement3;
import app.model.RelationshipEnd2;

/**
 * What the code detail dispatcher asks of relationship ends: which ends it follows, and the
 * attribute an end stands for in its class.
 */
public class AssociationEnds {

    private AssociationEnds() {
    }

    /** Only the ends of associations turn into code (their roles become fields). */
    public static boolean isSupported(RelationshipEnd2 end) {
        return "AssociationEnd".equals(end.getModelType());
    }

    /** The attribute the end stands for (its "referencedAttribute"), or null. */
    public static ModelElement3 getParticipant(ModelElement3 end) {
        return end.getModelPropertyAsMetaModelElement("referencedAttribute");
    }
}
