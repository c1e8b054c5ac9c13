package app.style;

/**
 * What a text writer puts out.
 */
public enum OutputFormat {
    TEXT, HTML
}
