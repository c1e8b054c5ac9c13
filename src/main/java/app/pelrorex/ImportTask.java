package app.pelrorex;

import app.sync8.ModelSynchronizer;
import app.model.ModelCommand;

/**
 * Base class for all import tasks.
 */
public abstract class ImportTask implements ModelCommand {
    /**
     * apply creates or updates an element from its source.
     */
    public abstract void apply(ModelSynchronizer sync);

    /**
     * link connects elements to each other, and relies on every apply having run first.
     */
    public abstract void link(ModelSynchronizer sync);
}
