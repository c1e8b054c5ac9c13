package app.layout4;

/**
 * Supports the association of a {@link app.layout4.Layouter}
 * with an ordinary {@link app.layout4.Layouter}.
 */
public interface ChainableLayouter extends Layouter{

    /**
     * Sets the layout algorithm to use.
     */
    void setLayouter(Layouter layouter);


    /**
     * Returns the layout algorithm to use.
     */
    Layouter getLayouter();
}
