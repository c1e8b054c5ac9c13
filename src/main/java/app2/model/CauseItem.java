package app2.model;

import app.model.ModelElement3;

/** A cause item of a fishbone cause ("FishboneCause"): the finer cause items under it. */
public interface CauseItem extends ModelElement3 {

    /** Its items, or null where it has none (create is not acted on here). */
    default CauseGroup getChildGroup(boolean create) {
        return CauseGroup.of(toChildrenArray("FishboneCause"));
    }
}
