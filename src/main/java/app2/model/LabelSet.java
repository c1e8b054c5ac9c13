package app2.model;

import java.util.ArrayList;
import java.util.List;

import app.model.GlossaryLabel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;

/**
 * The glossary labels a term is marked with (its "labels" collection).
 */
public interface LabelSet extends ModelElementCollection {

    /** The term's labels, in their order. */
    default GlossaryLabel[] getLabels() {
        List<GlossaryLabel> labels = new ArrayList<GlossaryLabel>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof GlossaryLabel) {
                labels.add((GlossaryLabel) element);
            }
        }
        return labels.toArray(new GlossaryLabel[labels.size()]);
    }
}
