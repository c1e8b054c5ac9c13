package app.statemachine;

/**
 * Utility class for generating code. Facilitates indentation.
 */
public class CodeWriter {

    /**
     * Every line ends with the platform's line separator, so the output differs between operating
     * systems.
     */
    private static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    private StringBuffer buffer;
    private final int indentSize;
    private final char indentChar;
    /**
     * Each level adds indentSize copies of indentChar, so level 2 means 8 spaces.
     */
    private int indentLevel = 0;

    public CodeWriter() {
        buffer = new StringBuffer();
        indentSize = 4;
        indentChar = ' ';
    }

    /**
     * Appends a string literal without indenting.
     * 
     * @return this object
     */
    public CodeWriter append(String s) {
        return append(s, false);
    }

    /**
     * Appends a string literal.
     * 
     * @param s
     *            A string to be appended to the generated code.
     * @param indent
     *            Prepend indent characters if this parameter is <code>true</code>.
     * @return this object
     */
    public CodeWriter append(String s, boolean indent) {

        if (indent) {
            writeIndentation();
        }

        buffer.append(s);
        return this;

    }

    /**
     * Appends a string literal and a newline character.
     * 
     * @param s
     *            A string literal to be wrapped in a line.
     * @return this object
     */
    public CodeWriter appendLine(String s) {
        return appendLine(s, false);
    }

    /**
     * Appends a string literal and a newline character, optionally indenting.
     * 
     * @param s
     *            A string literal to be wrapped in a line.
     * @param indent
     *            Prepend indent characters if this parameter is <code>true</code>.
     * @return this object
     */
    public CodeWriter appendLine(String s, boolean indent) {
        append(s, indent);
        buffer.append(LINE_SEPARATOR);
        return this;
    }

    /**
     * Appends a string literal that may or may not be composed of multiple
     * lines.
     * 
     * @param s
     *            A multi-line string literal.
     * @return this object
     */
    public CodeWriter appendLines(String s) {
        // split takes a regex; this works because "\n" and "\r\n" contain no regex metacharacters.
        // Trailing empty lines are dropped.
        String[] lines = s.split(LINE_SEPARATOR);
        for (int i = 0; i < lines.length; i++) {
            // Each line is indented to the current level, so multi-line snippets are aligned as a
            // unit.
            append(lines[i], true);
            buffer.append(LINE_SEPARATOR);
        }
        return this;
    }

    @Override
    public String toString() {
        return buffer.toString();
    }

    /**
     * Sets indent level to one more than the current level. Successive calls
     * without calling outdent will create ever deeper levels of indentation.
     */
    public void indent() {
        indentLevel++;
    }

    /**
     * Restores indent position after a call to indent was starting a nested
     * block of code.
     */
    public void outdent() {
        // Nothing checks this, so calling outdent more often than indent makes the level negative,
        // and then indentation writes nothing.
        indentLevel--;
    }

    /**
     * Sets the indent level to the specified value.
     * 
     * @param index
     *            The desired indentation level.
     */
    public void setIndentLevel(int index) {
        // Snippet builders set level 1 so their lines are already indented as class members.
        indentLevel = index;
    }

    /**
     * Prepends a number of indent characters equal to current indent level.
     */
    private void writeIndentation() {
        for (int i = 0; i < indentLevel; i++) {
            for (int j = 0; j < indentSize; j++) {
                buffer.append(indentChar);
            }
        }
    }

}
