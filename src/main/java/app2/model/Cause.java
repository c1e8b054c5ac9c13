package app2.model;

import app.model.ModelElement3;

/** A cause (bone) of a fishbone problem ("FishboneCategory"): the cause items under it. */
public interface Cause extends ModelElement3 {

    /** Its items, or null where it has none (create is not acted on here). */
    default CauseGroup getGroup(boolean create) {
        return CauseGroup.of(toChildrenArray("FishboneCause"));
    }
}
