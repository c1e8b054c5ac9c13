package app2.cga;

/**
 * Which links of a text a link formatter writes.
 */
public enum LinkKind {
    DEFAULT
}
