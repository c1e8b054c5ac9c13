package app.mapping;

/**
 * Whether a mapping has met its code yet: INITIAL until it is read from or written to its code
 * node, SYNCHRONIZED after.
 */
public enum MappingState {
    INITIAL,
    SYNCHRONIZED
}
