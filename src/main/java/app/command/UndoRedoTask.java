/*
 * Runnable queued by UndoRedoCommand. run gets the DiagramManager from AppContext and calls
 * activeDiagramShowGrid for key 'a' or activeDiagramHideGrid for key 'b'; any other key does
 * nothing.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class UndoRedoTask implements Runnable {
    final UndoRedoCommand owner;

    private char key;
    UndoRedoTask(UndoRedoCommand o, char k) {
        owner = o;
        key = k;
    }

    public void run() {
        DiagramManager cache = AppContext.getInstance().getCache();
        switch (key) {
            case 'a':
                cache.activeDiagramShowGrid();
                break;
            case 'b':
                cache.activeDiagramHideGrid();
                break;
        }
    }
}
