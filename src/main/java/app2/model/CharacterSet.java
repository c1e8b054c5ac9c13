package app2.model;

/**
 * The symbol set bound to a hotkey character (see
 * {@link app.galriza.DiagramActionHandler#lookupSymbol}).
 */
public interface CharacterSet {
}
