/*
 * Performs one action on the active diagram of the shared DiagramManager, chosen by the letter
 * EditCommand passes in: 'a' refresh, 'b' focus, 'c' undo, 'd' redo, and 'e' to 'h' layout
 * variants A to D.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class EditActionTask implements Runnable {

    private char action;
    final EditCommand owner;

    EditActionTask(EditCommand command, char c) {
        owner = command;
        action = c;
    }

    public void run() {
        // The manager is looked up when run executes, not when the task is built, so it reflects
        // the state at that moment on the event thread.
        DiagramManager tm = AppContext.getInstance().getCache();
        switch(action) {
        case 97: // 'a'
            tm.activeDiagramRefresh();
            break;

        case 98: // 'b'
            tm.activeDiagramFocus();
            break;

        case 99: // 'c'
            tm.activeDiagramUndo();
            break;

        case 100: // 'd'
            tm.activeDiagramRedo();
            break;

        case 101: // 'e'
            tm.activeDiagramLayoutA();
            break;

        case 102: // 'f'
            tm.activeDiagramLayoutB();
            break;

        case 103: // 'g'
            tm.activeDiagramLayoutC();
            break;

        case 104: // 'h'
            tm.activeDiagramLayoutD();
            break;
       default: break;
        }
    }
}
