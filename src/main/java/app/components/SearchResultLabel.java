package app.components;

import java.awt.Color;
import java.util.Locale;

import app.dependents.WrappedLabel;
import app.text.TextRange;

/**
 * A search result's text in a wrapping label, the first place where the searched words occur
 * highlighted (kind 1; kind 0 shows the text plain), in the colour set.
 */
public class SearchResultLabel extends WrappedLabel {

    private final String search;
    private Integer kind = Integer.valueOf(0);

    public SearchResultLabel(String text, String search) {
        this.search = search;
        setText(text == null ? "" : text);
    }

    public void setColor(Color color) {
        setForeground(color);
    }

    public void setKind(Integer kind) {
        this.kind = kind;
        setHighlight(kind != null && kind.intValue() == 1 ? findMatch() : null);
        repaint();
    }

    public void setMultiline(boolean multiline) {
        setNoWrap(!multiline);
    }

    private TextRange findMatch() {
        String text = getText();
        if (search == null || search.trim().isEmpty() || text == null) {
            return null;
        }
        String word = search.trim().toLowerCase(Locale.ROOT);
        int at = text.toLowerCase(Locale.ROOT).indexOf(word);
        return at < 0 ? null : new TextRange(at, at + word.length());
    }
}
