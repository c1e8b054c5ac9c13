/*
 * Supplies the context menu attached to the cell editor with the model repository of the project
 * that owns the session's diagram.
 */
package app.grid2;

import app.classdiagram.ContextMenuSupport;
import app.model.ModelRepository2;

class ColumnsProvider extends ContextMenuSupport {
    final CellEditSession session;

    ColumnsProvider(CellEditSession session) {
        super();
        this.session = session;
    }

    @Override
    protected ModelRepository2 getPopupModel() {
        return session.owner.editor.getDiagram().getProject().getModelRepository();
    }
}
