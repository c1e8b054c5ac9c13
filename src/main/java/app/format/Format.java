package app.format;

/**
 * The format (the style settings) a shape of the shape editor was given.
 */
public class Format {
}
