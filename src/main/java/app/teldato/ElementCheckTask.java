/*
 * Checks a batch of model elements against the IDE. IdeaProjectSync.checkElements runs it in a
 * read action, and compute opens one ModelSyncer from the owner's project and model root, checks
 * each element with it, then closes it.
 */
package app.teldato;

import com.intellij.openapi.util.Computable;

import app.model3.ModelElement2;
import app.util.Logger;

class ElementCheckTask implements Computable {

    final ModelElement2[] elements;
    
    final IdeaProjectSync owner;
    
    ElementCheckTask(IdeaProjectSync owner, ModelElement2[] elements) {

        this.owner = owner;
        this.elements = elements;
    }

    public Object compute() {

        ModelSyncer syncer = new ModelSyncer(owner.getDialogParent(), 
                                owner.getUmlRoot());
        
        // A null array counts as empty, so only the log line runs and the syncer is still closed.
        int length = elements == null ? 0 : elements.length;
        
        Logger.error(">>>>>>> >>>>>>>> >>>>>>> IJ check exist: " + length);
        
        for (int i = 0; i < length; i++) {

            syncer.check(elements[i]);
        }

        syncer.close();
        
        return null;
    }
}
