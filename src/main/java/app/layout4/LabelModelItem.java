package app.layout4;

import geometry.BoundingRect;
import geometry.Size;

/**
 * A label of a node whose position is determined by a {@link LabelModel}.
 */
public interface LabelModelItem extends LabelContent
{
    /**
     * Model that produces the candidate positions for this label.
     */
    LabelModel getModel();

    /** The model that owns this label, as the layout graph copies it back: getModel. */
    default LabelModel getOwner() {
        return getModel();
    }

    void setOwner(LabelModel owner);

    default BoundingRect getGeometry() {
        return getItem();
    }

    default Size getSize() {
        return getGeometry();
    }
}
