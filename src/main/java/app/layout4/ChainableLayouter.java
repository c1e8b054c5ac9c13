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

    /**
     * Sets the layouter that runs after this one: the chains call it so.
     */
    default void setNext(Layouter layouter) {
        setLayouter(layouter);
    }
}
