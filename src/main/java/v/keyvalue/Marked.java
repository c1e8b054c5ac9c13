package v.keyvalue;

/**
 * Marker interface shared by the key/value holder types.
 */
public interface Marked {}
