package app2.bpmn;

import java.util.Iterator;

import app.model.ElementList;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * A choreography activity as the model hands it out: its participants, each a value
 * specification whose instance is the participant.
 */
public interface ChoreographyElement extends ModelElement3 {

    /** The participants ("participants"), or null when there are none and create is off. */
    default ElementList getElementList(boolean create) {
        ModelElementCollection participants = getModelPropertyAsMetaModelElementCollection("participants", create);
        if (participants == null) {
            return null;
        }
        ElementList list = new ElementList();
        for (Iterator it = participants.metaModelElementIterator(); it != null && it.hasNext();) {
            list.add(it.next());
        }
        return list;
    }
}
