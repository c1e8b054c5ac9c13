package app.model;

/**
 * The relationship of a business decision to a rule family: the element it comes from and the one
 * it goes to.
 */
public interface RuleRelationship extends ModelElement3 {

    Object getFrom();

    Object getTo();
}
