package app.format;

/**
 * Gives the text shown for a property value stored as a one-character code.
 */
public interface CodeFormatter {

    String format(char code);
}
