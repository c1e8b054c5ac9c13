package app.style;

/**
 * How a text writer puts out links: as they are stored (DEFAULT), or as the names they show
 * (PLAIN).
 */
public enum StyleVariant {
    DEFAULT, PLAIN
}
