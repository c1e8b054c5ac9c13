package app.layout4;

import geometry.BoundingRect;

/**
 * A label of a node whose position is determined by a {@link LabelModel}.
 */
public interface LabelModelItem extends LabelContent
{
    /**
     * Model that produces the candidate positions for this label.
     */
    LabelModel getModel();

    default BoundingRect getGeometry() {
        return getItem();
    }
}
