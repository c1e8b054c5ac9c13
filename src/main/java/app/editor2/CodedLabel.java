/*
 * Immutable pairing of an int code with display text; getLabel returns only the text, and the code
 * is read from its public field.
 */
package app.editor2;

public class CodedLabel implements LabelProvider {
    public final int code;
    public final String label;

    public CodedLabel(int paramInt, String paramString) {
        this.code = paramInt;
        this.label = paramString;
    }

    public String getLabel() {
        return this.label;
    }
}
