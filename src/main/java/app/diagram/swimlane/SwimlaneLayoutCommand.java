/*
 * Writes a computed swimlane layout back onto its layout element when the context invokes it as a
 * callback. handle stores the horizontal and vertical lane nodes and their ids on the target, and
 * adds each lane's model element as a child of the target's model element. It then records the
 * compartment id of every cell and stamps each compartment with the ids of the lane nodes that
 * cross it.
 */
package app.diagram.swimlane;

import app.model.ModelElement3;
import app.shape.NamedNode;
import app.shapes.CompartmentShape;
import app.shapes.ModelRef;
import app.diagram12.DiagramContext;
import app.diagram12.ContextCallback;

 class SwimlaneLayoutCommand implements ContextCallback {
    private final NamedNode[] horizontalNodes;
    private final NamedNode[] verticalNodes;
    private final SwimlaneCell[] cells;
    private final ModelRef layoutTarget;

    public SwimlaneLayoutCommand(NamedNode[] horizontalNodes, NamedNode[] verticalNodes, SwimlaneCell[] cells, ModelRef layoutTarget) {
        this.horizontalNodes = horizontalNodes;
        this.verticalNodes = verticalNodes;
        this.cells = cells;
        this.layoutTarget = layoutTarget;
    }

    /**
     * Perform the command action.
     */
    public void handle(DiagramContext context) {
        ModelElement3 layoutModelElement = layoutTarget.getModelElement();
        // For each group, a null or empty array clears the stored ids with null instead of storing
        // an empty array; the node arrays are set only when the group is non-empty.
        int offset = horizontalNodes == null? 0 : horizontalNodes.length;
        int loop;
        if (offset > 0) {
            String [] ids = new String[offset];
            for (loop=0;loop<offset;loop++) {
                ids[loop] = horizontalNodes[loop].getId();
                layoutModelElement.addChild(horizontalNodes[loop].getModelElement());
            }
            layoutTarget. setHorizontalNodes(horizontalNodes);
            layoutTarget.setHorizontalIds(ids);
        }
        else {
            layoutTarget.setHorizontalIds((String [])null);
        }

        offset = verticalNodes == null? 0 : verticalNodes.length;
        if (offset > 0) {
            String [] ids = new String [offset];
            for (loop=0;loop<offset;loop++) {
                ids[loop] = verticalNodes[loop].getId();
                layoutModelElement.addChild(verticalNodes[loop].getModelElement());
            }

            layoutTarget.setVerticalNodes(verticalNodes);
            layoutTarget.setVerticalIds(ids);
        }
        else {
            layoutTarget.setVerticalIds((String [])null);
        }
        // Each cell needs a compartment here, since the compartment's id is read without a check;
        // compartment ids follow the order of the cell array.
        offset = cells == null? 0 : cells.length;
        if (offset > 0) {
            String [] ids = new String [offset];
            for (loop=0;loop<offset;loop++) {
                 SwimlaneCell cell   =cells[loop];
                CompartmentShape shape = cell.getCompartment();
                ids[loop] = shape.getId();
                // The ids of the crossing lane nodes replace the model element ids set during
                // import; a side with no node keeps its current id.
                if (cell.getSecond() != null) {
                    shape.setVerticalId(cell.getSecond().getId());
                }
                if (cell.getFirst() != null) {
                    shape.setHorizontalId(cell.getFirst().getId());
                }
            }
            layoutTarget.setCompartmentIds(ids);
        }
        else {
            layoutTarget.setCompartmentIds((String [])null);
        }
    }
}
