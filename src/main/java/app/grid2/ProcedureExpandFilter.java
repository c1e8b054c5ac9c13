package app.grid2;

import app.model.Column;
import app.model.ModelElement3;

/**
 * Node handler that accepts expanded columns and allows drops on them.
 */

class ProcedureExpandFilter extends DefaultNodeHandler {

    /**
     * The handler keeps the panel as its context, so this filter only adds the accept and drop
     * rules below.
     */
    ProcedureExpandFilter(ColumnListPanel panel) {
        super(panel);
    }

    @Override
    public boolean accepts(ModelElement3 element) {
        // Only columns qualify, and only while expanded; any other element type is rejected even
        // if it has expanded state.
        return element instanceof Column && ((Column) element).isExpanded();
    }

    @Override
    public final boolean allowsDrop(ModelElement3 element) {
        return true;
    }

}
