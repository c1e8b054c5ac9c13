package app.layout4;

/**
 * A label of a node whose position is determined by a {@link LabelModel}.
 */
public interface LabelModelItem extends LabelContent
{
    /**
     * Model that produces the candidate positions for this label.
     */
    LabelModel getModel();
}
