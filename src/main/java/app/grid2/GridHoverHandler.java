/*
 * Adds no behaviour beyond the hover tracking in GridMouseMoveHandler.
 */
package app.grid2;

class GridHoverHandler
    extends GridMouseMoveHandler {
    final ColumnListPanel grid3;

    GridHoverHandler(ColumnListPanel panel) {
        super(panel);
        this.grid3 = panel;
    }
}
