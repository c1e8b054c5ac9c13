package v.filter;

import app.support.ProgressLogger;

/**
 * Base for conditions that are checked against a logger and may throw while being checked.
 */
public abstract class Filter {

    /**
     * Tests whether this filter matches.
     *
     * @param logger the logger that receives result messages.
     * @return Returns <code>true</code> if the filter matches, otherwise <code>false</code>
     */
    public abstract boolean matches(ProgressLogger logger) throws Exception;

    /**
     * Runs this step: the report sections and generators are run under this name.
     */
    public boolean generate(ProgressLogger logger) throws Exception {
        return matches(logger);
    }
}
