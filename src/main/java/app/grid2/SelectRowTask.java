package app.grid2;

import app.ui.label.ProcedureList;
import app.model.DBProcedure;

/**
 * Selects the row corresponding to the specified database procedure and opens
 * it for editing.
 */

class SelectRowTask implements Runnable {
    
    /**
     * Implementation references.
     */
    final Object value;
    /**
     * The event key decides how the editor opens.
     */
    final String key;
    final ProcedureEventListener listener;
    
    /**
     * Creates a row editing task.
     */
    SelectRowTask(ProcedureEventListener eventListener, Object procedure, String eventKey) {
        listener = eventListener;
        value = procedure;
        key = eventKey;
    }
    
    /**
     * @see Runnable#run()
     */
    public void run() {
        // The value must be a DBProcedure; null gives no row and nothing happens.
        DBProcedure proc = (DBProcedure) value;
        ProcedureList parms = listener.editor.itemLayout;
        // The list is reloaded first so the index matches the current procedures.
        parms.reload();
        int editRow = parms.indexOf(proc);
        if (editRow >= 0) {
            parms.select(editRow);
            // 5StEdDpPc sets both editor flags to true; 3StEdPc sets both to false.
            listener.editor.selectionOverlay
                    .openEditor(editRow, "5StEdDpPc".equals(key),
                            "5StEdDpPc".equals(key));
        }
    }
    
}
