package app.model;

/**
 * A trigger of a business process event whose BPEL counterpart is matched by correlation sets (a
 * message), which its BPEL and correlations specification pages describe.
 */
public interface CorrelatedTrigger extends ModelElement3 {
}
