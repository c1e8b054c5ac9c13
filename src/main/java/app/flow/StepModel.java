package app.flow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model.MetaModel2;
import app.model.ModelContainer2;
import app.model.ModelElement3;
import app2.cfz.CheckItem;
import app2.cfz.CheckValue;

/**
 * The extensions of a scenario (its children of model type "Extension"). While the step table is
 * built, each step registers the extensions that branch off it (addBranch); evaluate then lists
 * every extension with the steps it branches off, which number it ("2.a.").
 */
public class StepModel {

    public final List<MetaModel2> elements = new ArrayList<MetaModel2>();
    private final Map<MetaModel2, List<CheckValue>> branches = new LinkedHashMap<MetaModel2, List<CheckValue>>();
    private CheckItem[] items = new CheckItem[0];

    public StepModel(ModelContainer2 scenario) {
        for (ModelElement3 child : scenario.toChildrenArray("Extension")) {
            if (child instanceof MetaModel2) {
                elements.add((MetaModel2) child);
            }
        }
    }

    /** The extension branches off the step of that number, as its index-th branch there. */
    public void addBranch(MetaModel2 extension, String stepNumber, int index) {
        if (!elements.contains(extension)) {
            elements.add(extension);
        }
        List<CheckValue> values = branches.get(extension);
        if (values == null) {
            values = new ArrayList<CheckValue>();
            branches.put(extension, values);
        }
        values.add(new CheckValue(stepNumber, index));
    }

    /** Lists the extensions, in the scenario's order, each with the steps it branches off. */
    public void evaluate() {
        List<CheckItem> result = new ArrayList<CheckItem>();
        for (MetaModel2 extension : elements) {
            CheckItem item = new CheckItem(extension);
            List<CheckValue> values = branches.get(extension);
            for (int i = 0; values != null && i < values.size(); i++) {
                item.add(values.get(i));
            }
            result.add(item);
        }
        items = result.toArray(new CheckItem[result.size()]);
    }

    public boolean hasExtensions() {
        return items.length > 0;
    }

    public CheckItem[] getItems() {
        return items;
    }
}
