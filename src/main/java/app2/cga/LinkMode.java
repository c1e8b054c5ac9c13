package app2.cga;

/**
 * How a link formatter writes the links of a text.
 */
public enum LinkMode {
    DEFAULT
}
