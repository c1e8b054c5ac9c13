/*
 * Persists a per-element modified flag for code sync. saveState writes the common sync state, then
 * marks the element modified when its target's depth, or its diagram's ticket when there is no
 * target, exceeds the element's id. loadModifiedState restores the common state and lowers the id
 * by one for a flag saved as true.
 */
package codesync;

import app.model.ModelElement3;
import app.model3.ModelElement2;
import app.model3.ModelSynch;
import app.model3.SynchBase;
import app.codesync.ModificationTracker;
import app.codesync.PersistenceHandler;
import app.xml.XmlElement;

abstract class AbstractModifiedHandler extends BaseSync {

    private final static String MODIFIED_KEY = "modified";

    protected AbstractModifiedHandler(PersistenceHandler handler){
        super(handler);
    }

    private final boolean isModified(ModelElement2 element, SynchBase synch, ModelElement3 diagram){
        boolean modified = false;
        ModelSynch mSynch = (ModelSynch) synch;
        ModelElement3 refElement = mSynch.getTargetElement();

        if(refElement != null){
            // Example: depth 7 against id 5 gives true; with neither a target nor a diagram the
            // result is false.
            modified = (BaseCodeSync.getDepth(refElement) > element.getId());

        } else if(diagram != null){
            modified = (ModificationTracker.computeTicket(diagram) > element.getId());
        }

        return modified;
    }

    public void saveState(ModelElement2 element, SynchBase synch, XmlElement node){
        super.saveCommon(synch, node);
        node.setAttribute(MODIFIED_KEY, isModified(element, synch, element.getDiagram()));
    }

    protected void loadModifiedState(XmlElement node, ModelElement2 element, SynchBase synch){
        super.loadCommon(node, synch);

        if(node.getAttribute(MODIFIED_KEY, false)){
            // Lowering the id means that a later depth or ticket equal to the stored id still
            // compares as greater.
            element.setId(element.getId() - 1);
        }
    }
}
