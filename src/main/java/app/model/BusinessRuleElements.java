package app.model;

/**
 * The business rule model types as the memory repository makes them: a rule (model type
 * BusinessRule), with its id ("userID"), its statement ("statement") and the group it stands in
 * ("businessRuleGroup"), and a group of rules (BusinessRuleGroup), whose members are the rules of its
 * "businessRules" collection.
 */
final class BusinessRuleElements {

    private BusinessRuleElements() {
    }

    static class Rule extends PropertyModelElement implements RuleOwner, BusinessRuleOwner {
        Rule(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getUserID() {
            return getModelPropertyAsString("userID");
        }

        public String getStatement() {
            return getModelPropertyAsString("statement");
        }

        public BusinessRuleGroup getBusinessRuleGroup() {
            ModelElement group = getModelPropertyAsMetaModelElement("businessRuleGroup");
            return group instanceof BusinessRuleGroup ? (BusinessRuleGroup) group : null;
        }

        public void setBusinessRuleGroup(BusinessRuleGroup group) {
            setModelPropertyAsMetaModelElement("businessRuleGroup", group);
        }
    }

    static class Group extends PropertyModelElement implements BusinessRuleGroup {
        Group(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        /** Takes the rule out of the group; a rule that named this group as its own names none. */
        public void removeMetaModelElement(ModelElement3 rule) {
            getModelPropertyAsMetaModelElementCollection("businessRules", true).removeMetaModelElement(rule);
            if (rule instanceof BusinessRuleOwner && ((BusinessRuleOwner) rule).getBusinessRuleGroup() == this) {
                ((BusinessRuleOwner) rule).setBusinessRuleGroup(null);
            }
        }

        public boolean isMetaModelElementEmpty() {
            return getModelPropertyAsMetaModelElementCollection("businessRules", true).isMetaModelElementEmpty();
        }
    }
}
