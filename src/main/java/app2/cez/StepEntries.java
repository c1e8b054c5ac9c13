package app2.cez;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElementCollection;

/** The testing procedures of a step or an extension (its "testingProcedures"), as StepEntry's. */
public class StepEntries {

    private final ModelElementCollection entries;

    public StepEntries(ModelElementCollection entries) {
        this.entries = entries;
    }

    public StepEntry[] getEntries() {
        List<StepEntry> result = new ArrayList<StepEntry>();
        for (int i = 0; i < entries.metaModelElementCount(); i++) {
            if (entries.getMetaModelElementAt(i) instanceof StepEntry) {
                result.add((StepEntry) entries.getMetaModelElementAt(i));
            }
        }
        return result.toArray(new StepEntry[result.size()]);
    }
}
