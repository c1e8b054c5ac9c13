package app.model;

/**
 * An event definition of a business process event that maps to a BPEL activity, which its BPEL
 * specification page describes.
 */
public interface BpelMappedEvent extends ModelElement3 {
}
