package app.model;

/**
 * A group of business rules: its members are its meta model elements; a rule taken out of the group
 * no longer names it as its group.
 */
public interface BusinessRuleGroup extends ModelElement3 {

    void removeMetaModelElement(ModelElement3 rule);

    boolean isMetaModelElementEmpty();
}
