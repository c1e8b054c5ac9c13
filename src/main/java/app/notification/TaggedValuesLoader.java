/*
 * Worker thread that finds a model element in the project's model index and collects each
 * TaggedValue child of its taggedValues property into display rows. It then hands the rows to the
 * panel, which applies them on the event thread.
 */
package app.notification;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;

class TaggedValuesLoader extends Thread {

    final TaggedValuesPanel panel;
    final String modelId;
    
    TaggedValuesLoader(TaggedValuesPanel panel, String modelId) {
        this.panel = panel;
        this.modelId = modelId;
    }

    @Override
    public void run() {
        TaggedValueRow[] rows = null;
        ModelElement3 element = panel.owner.getContext().getWorkspace().getProject().getModelIndex().findElement(modelId);
        if (element != null) {
            ModelElement3 taggedValues = element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
            if (taggedValues instanceof TaggedValueContainer) {
                Iterator taggedValueIterator = taggedValues.childIterator("TaggedValue");
                // An empty iterator, or one with no TaggedValue children, leaves rows null, which
                // the table model shows as empty.
                if (taggedValueIterator != null && taggedValueIterator.hasNext()) {
                    ArrayList models = new ArrayList(50);
                    do {
                        Object models2 = taggedValueIterator.next();
                        // Children that are not TaggedValue instances are skipped.
                        if (models2 instanceof TaggedValue) {
                            models.add(new TaggedValueRow((TaggedValue)models2));
                        }
                    } while (taggedValueIterator.hasNext());
                    if (!models.isEmpty()) {
                        rows = (TaggedValueRow[])models.toArray(new TaggedValueRow[models.size()]);
                    }
                }
            }
        } else {
            // element not available locally; rows arrive through onDetailLoaded instead
            panel.setCallback(panel);
        }
        // Reached on every path, including the callback one, so the table shows the result or
        // empties when rows is null.
        panel.updateTable(rows);
    }
    
}
