package app2.model;

import app.model.ModelElement3;

/**
 * The problem a fishbone diagram analyses (model type "FishboneDiagramModel"): its description and
 * its causes, the "FishboneCategory" elements under it.
 */
public interface Problem extends ModelElement3 {

    default String getDescription() {
        return getModelPropertyAsString("description");
    }

    /** Its causes, or null where it has none (create is not acted on here). */
    default CauseList getCauses(boolean create) {
        ModelElement3[] causes = toChildrenArray("FishboneCategory");
        return causes == null || causes.length == 0 ? null : new CauseList(causes);
    }
}
