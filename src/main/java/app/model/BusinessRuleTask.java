package app.model;

/**
 * A business rule task of a business process: the implementation that evaluates its rules.
 */
public interface BusinessRuleTask extends ModelElement3 {

    ModelElement3 getImplementation();

    void setImplementation(ModelElement3 implementation);
}
