package app.metamodel;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.RuleOwner;

/**
 * The business rules of a Zachman cell: the rule owners of its collection.
 */
public class RuleSet {

    private final ModelElementCollection rules;

    public RuleSet(ModelElementCollection rules) {
        this.rules = rules;
    }

    public int metaModelElementCount() {
        return getRules().length;
    }

    public RuleOwner[] getRules() {
        List<RuleOwner> owners = new ArrayList<RuleOwner>();
        for (ModelElement3 element : rules.toMetaModelElementArray()) {
            if (element instanceof RuleOwner) {
                owners.add((RuleOwner) element);
            }
        }
        return owners.toArray(new RuleOwner[owners.size()]);
    }
}
