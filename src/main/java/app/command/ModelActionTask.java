/*
 * Runnable that performs one diagram action chosen by a single character. run fetches the
 * DiagramManager from AppContext and maps 'a' to 'j' onto inspect, step, undo, focus, redo, cut,
 * copy, paste, select all and delete on the active diagram. Any other character does nothing.
 */
package app.command;

import app.core2.AppContext;
import app.diagram9.DiagramManager;

class ModelActionTask implements Runnable {
    final AlignCommand owner;

    /**
     * Fixed at construction, so every run of the same task performs the same action.
     */
    private char key;
    public ModelActionTask(AlignCommand o, char k) {
        owner = o;
        key = k;
    }

    public void run() {
        DiagramManager cache = AppContext.getInstance().getCache();
        switch (key) {
            case 'a':
                cache.activeDiagramInspect();
                break;
            case 'b':
                cache.activeDiagramStep();
                break;
            case 'c':
                cache.activeDiagramUndo();
                break;
            case 'd':
                cache.activeDiagramFocus();
                break;
            case 'e':
                cache.activeDiagramRedo();
                break;
            case 'f':
                cache.activeDiagramCut();
                break;
            case 'g':
                cache.activeDiagramCopy();
                break;
            case 'h':
                cache.activeDiagramPaste();
                break;
            case 'i':
                cache.activeDiagramSelectAll();
                break;
            case 'j':
                cache.activeDiagramDelete();
                break;
        }
    }
}
