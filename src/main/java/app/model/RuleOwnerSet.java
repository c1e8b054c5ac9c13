package app.model;

/** The rule owners of a classifier container (its composite property "ruleOwners"). */
public interface RuleOwnerSet extends ModelElementCollection {

    default RuleOwner[] getRuleOwners() {
        java.util.List<RuleOwner> result = new java.util.ArrayList<>();
        for (ModelElement3 element : toMetaModelElementArray()) {
            if (element instanceof RuleOwner) {
                result.add((RuleOwner) element);
            }
        }
        return result.toArray(new RuleOwner[0]);
    }
}
