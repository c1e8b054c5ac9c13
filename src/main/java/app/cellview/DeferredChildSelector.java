/*
 * Runnable that ModelEventHandler queues to select a model element's cell and open an inline edit
 * on it once the events before it have run.
 */
package app.cellview;

import app.model.ModelElement3;

class DeferredChildSelector implements Runnable {
    final ModelEventHandler handler;
    final Object value;
    final String name;

    DeferredChildSelector(ModelEventHandler handler, Object value, String name) {
        this.handler = handler;
        this.value = value;
        this.name = name;
    }

    @Override
    public void run() {
        ModelElement3 e = (ModelElement3) value;
        CellsManager m = handler.owner.getCellsManager();
        // Cells are reloaded first so that a just-added element has a cell; if indexOf still
        // returns -1, nothing happens.
        m.loadCells();
        int index = m.indexOf(e);
        if (index >= 0) {
            m.selectOnly(index);
            InlineEditor editor = handler.owner.getEditingManager();
            // A command equal to the pane title starts the edit with both the adding and duplicate
            // flags set. Any other command starts it with both flags false.
            boolean adding = handler.owner.getTitle().equals(name);
            editor.startEdit(index, adding, adding);
        }
    }
}
