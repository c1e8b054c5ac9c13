package app.styling;

/**
 * The base of the classes that give diagram elements the styles of their model elements' stereotypes.
 */
public abstract class StyleBase {
}
