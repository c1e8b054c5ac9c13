package app.model;

/**
 * An attribute of a CRC card.
 */
public interface CrcAttribute extends ModelElement3 {
}
