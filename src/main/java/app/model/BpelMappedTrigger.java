package app.model;

/**
 * A trigger of a business process event that maps to a BPEL activity (a timer, as an alarm), which
 * its BPEL specification page describes.
 */
public interface BpelMappedTrigger extends ModelElement3 {
}
