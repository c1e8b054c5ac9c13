package app.model;

/**
 * An event definition of a business process event whose BPEL counterpart is matched by correlation
 * sets, which its BPEL and correlations specification pages describe.
 */
public interface CorrelatedEvent extends ModelElement3 {
}
