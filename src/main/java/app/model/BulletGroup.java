package app.model;

import java.util.ArrayList;
import java.util.List;

/** The bullets of a scenario or of a bullet (its "bullets"), in order. */
public class BulletGroup {

    private final ModelElementCollection bullets;

    public BulletGroup(ModelElementCollection bullets) {
        this.bullets = bullets;
    }

    /** The owner's bullets; null where it has none and create is off. */
    static BulletGroup of(ModelElement3 owner, boolean create) {
        ModelElementCollection bullets = owner.getModelPropertyAsMetaModelElementCollection("bullets", create);
        return bullets == null ? null : new BulletGroup(bullets);
    }

    public BulletItem[] getBullets() {
        List<BulletItem> result = new ArrayList<BulletItem>();
        for (int i = 0; i < bullets.metaModelElementCount(); i++) {
            if (bullets.getMetaModelElementAt(i) instanceof BulletItem) {
                result.add((BulletItem) bullets.getMetaModelElementAt(i));
            }
        }
        return result.toArray(new BulletItem[result.size()]);
    }
}
