package app.model;

/** A scenario of a use case as its notes tell it: its bullets (its "bullets"), each may hold more. */
public interface ScenarioNote extends ModelElement3 {

    /** Its bullets; null where it has none and create is off. */
    default BulletGroup getBulletGroup(boolean create) {
        return BulletGroup.of(this, create);
    }
}
