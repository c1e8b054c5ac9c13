/*
 * Performs one action on the active diagram of the shared DiagramManager, chosen by the letter
 * DistAlignCommand passes in when it queues this task on the Swing event thread. 'a' to 'c' zoom
 * in, zoom out and reset the zoom, and 'd' to 'i' call distribute variants A to F.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class DistAlignTask implements Runnable {

    private char action;
    final DistAlignCommand owner;

    public DistAlignTask(DistAlignCommand command, char c) {
        owner = command;
        action = c;
    }

    public void run() {
        DiagramManager tm = AppContext.getInstance().getCache();
        // A letter outside 'a'..'i' matches no case, so the task does nothing.
        switch(action) {
        case 97: // 'a'
            tm.activeDiagramZoomIn();
            break;

        case 98: // 'b'
            tm.activeDiagramZoomOut();
            break;

        case 99: // 'c'
            tm.activeDiagramZoomReset();
            break;

        case 100: // 'd'
            tm.activeDiagramDistributeA();
            break;

        case 101: // 'e'
            tm.activeDiagramDistributeB();
            break;

        case 102: // 'f'
            tm.activeDiagramDistributeC();
            break;

        case 103: // 'g'
            tm.activeDiagramDistributeD();
            break;

        case 104: // 'h'
            tm.activeDiagramDistributeE();
            break;

        case 105: // 'i'
            tm.activeDiagramDistributeF();
            break;
        }
    }
}
