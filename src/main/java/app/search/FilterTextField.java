package app.search;

import app.help.ui.HintTextField;

/**
 * A search or filter field: it shows its hint while it is empty and unfocused, and hands its text
 * to the listener once typing pauses.
 */
public class FilterTextField extends HintTextField {

    public FilterTextField(FilterListener listener) {
        this(listener, null);
    }

    public FilterTextField(FilterListener listener, String hint) {
        super(text -> listener.textChanged(text), hint);
    }

    /** Whether the user has typed a search text (the hint aside). */
    public boolean hasText() {
        String text = getText();
        return text != null && text.length() > 0 && !text.equals(getHint());
    }

    /** The hint the empty field shows in its text. */
    public String getPromptText() {
        return getHint();
    }
}
