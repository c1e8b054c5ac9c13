package app.diagram;

import app.model.ModelElement3;

/**
 * A case file item of a CMMN diagram of the in-memory diagram model (shape type
 * "CMMNCaseFileItem"). Its model element may hold file items of its own; until Show All File Items
 * sets its "0SwAlFlIts" option, the shape does not show them all.
 */
public class MemoryCaseFileItemShape extends MemoryShape implements CaseFileElement {

    public static final String TYPE = "CMMNCaseFileItem";

    public MemoryCaseFileItemShape(String id, MemoryDiagram diagram) {
        super(TYPE, id, diagram);
    }

    /** Whether its model element holds file items and the shape does not show them all yet. */
    public boolean isShowAll() {
        ModelElement3 item = getModelElement();
        return item != null && item.toChildrenArray(TYPE).length > 0 && !flag("0SwAlFlIts", false);
    }
}
