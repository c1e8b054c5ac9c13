package app.model;

/**
 * A business rule as a member of a business rule group: the group it stands in, or null.
 */
public interface BusinessRuleOwner extends ModelElement3 {

    BusinessRuleGroup getBusinessRuleGroup();

    void setBusinessRuleGroup(BusinessRuleGroup group);
}
