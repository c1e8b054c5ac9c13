package app.shapes;

import app.view.DiagramNode;

/**
 * The shape of a conditional node: its clause regions, and the else region below them.
 */
public interface ConditionalNode extends DiagramNode {

    ClauseRegion[] getClauseRegions();

    void setClauseRegions(ClauseRegion[] regions);

    ClauseRegion getElseRegion();

    void setElseRegion(ClauseRegion region);
}
