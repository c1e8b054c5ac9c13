package app2.cfz;

import java.util.ArrayList;
import java.util.List;

import app.model.MetaModel2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelNode;
import app2.cez.TransitionItemCollection;

/** The rules of a flow of events' extensions and wireframe states. */
public class DefinedChecks {

    /**
     * The extensions that branch off the step (its "extensions"), in order; each one the scenario's
     * list (known) does not hold yet is added to it.
     */
    public static MetaModel2[] findBranches(ModelNode step, List<MetaModel2> known) {
        List<MetaModel2> result = new ArrayList<MetaModel2>();
        ModelElementCollection extensions = step.getSubnodes(false);
        for (int i = 0; extensions != null && i < extensions.metaModelElementCount(); i++) {
            if (extensions.getMetaModelElementAt(i) instanceof MetaModel2) {
                MetaModel2 extension = (MetaModel2) extensions.getMetaModelElementAt(i);
                result.add(extension);
                if (!known.contains(extension)) {
                    known.add(extension);
                }
            }
        }
        return result.toArray(new MetaModel2[result.size()]);
    }

    /** Appends the letter of the branch index: 0 is "a", 1 "b", ...; from 26 on its number. */
    public static void appendCount(StringBuffer label, int count) {
        if (count < 26) {
            label.append((char) ('a' + count));
        } else {
            label.append(count + 1);
        }
    }

    /** The wireframe states the step leads to (its "transitionItems"), or null where it has none. */
    public static TransitionItemCollection transitionsOf(ModelElement3 step, boolean create) {
        ModelElementCollection items = step.getModelPropertyAsMetaModelElementCollection("transitionItems", create);
        return items == null ? null : new TransitionItemCollection(items);
    }

    /** Whether a step of the scenario leads to a wireframe state (its steps' "transitionItems"). */
    public static boolean hasWireframe(ModelNode scenario) {
        for (ModelNode step : scenario.getChildren().getNodes()) {
            TransitionItemCollection items = transitionsOf(step, false);
            if (items != null && items.metaModelElementCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /** The scenario list's "Defined" filter: the scenario has a wireframe. */
    public static boolean isDefined(ModelNode scenario) {
        return hasWireframe(scenario);
    }
}
