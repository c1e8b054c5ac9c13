package app.model;

/** A bullet of a scenario; it may hold bullets of its own (its "bullets"). */
public interface BulletItem extends ModelElement3 {

    /** Its bullets; null where it has none and create is off. */
    default BulletGroup getChildren(boolean create) {
        return BulletGroup.of(this, create);
    }
}
