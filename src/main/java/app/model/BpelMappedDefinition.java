package app.model;

/**
 * A definition of a business process event's trigger that maps to a BPEL activity, which its BPEL
 * specification page describes.
 */
public interface BpelMappedDefinition extends ModelElement3 {
}
