/*
 * Immutable holder for an element id string read from XMI, plus an alias that counts only when it
 * is non-empty.
 */
package app.uml.diagram;

/**
 * Identifier of a model element as read from an XMI attribute, with an
 * optional alias.
 */
public class ElementRef {

    public final String text;
    public final boolean hasAlias;
    public final String alias;

    public ElementRef(String source) {
        this(source, null);
    }

    public ElementRef(String source, String alias) {
        this.text = source;

        // A null or empty alias is stored as null with hasAlias false, so toString prints
        // ElementRef[id1] rather than ElementRef[id1 - a].
        if (alias == null || alias.length() <= 0) {
            hasAlias = false;
            this.alias = null;
        } else {
            hasAlias = true;
            this.alias = alias;
        }
    }

    public boolean isValid() {
        return text != null && text.length() > 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + text +
            (hasAlias ? (" - " + alias) : "") + "]";
    }
}
