package app.grid2;

import app.model.ModelElement3;
import app.dependents.ElementProvider;

/**
 * Supplies the target elements of the procedure editor.
 */

class SelectionProvider implements ElementProvider {
    
    /**
     * Implementation reference.
     */
    final ProcedureCanvas editor;
    
    /**
     * Creates a selection provider.
     */
    SelectionProvider(ProcedureCanvas canvas) {
        // Kept so the current targets can be read whenever they are asked for.
        editor = canvas;
    }
    
    /**
     * @see ElementProvider#getElements()
     */
    public ModelElement3[] getElements() {
        // Passes a null array, with a cast to choose the array overload, to get the editor's own
        // target elements.
        return editor.getTargetElements((ModelElement3[]) null);
    }
    
}
