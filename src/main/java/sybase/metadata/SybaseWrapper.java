package sybase.metadata;

import app.action2.ColumnOptionBuilder;
import app.action2.SequenceBuilder;

/**
 * Sybase {@link ColumnOptionBuilder}.
 */
public class SybaseWrapper extends ColumnOptionBuilder {

    /**
     * @param source builder passed to the parent class
     */
    public SybaseWrapper(SequenceBuilder source) {
        // Adds nothing to its parent class.
        super(source);
    }

    /** The parameter's mode as JDBC numbers it (4 for an output parameter). */
    public void setLevel(int level) {
        setOrder(level);
    }
}
