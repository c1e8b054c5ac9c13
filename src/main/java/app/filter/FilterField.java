package app.filter;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.matching.Match;

/**
 * The field a user types a filter into: each change of its text fires the property "filter"
 * (old and new ElementFilter), unless filter events are switched off while the text is set by
 * the program.
 */
public class FilterField extends JTextField {

    private ElementFilter filter = create("");
    private boolean filterEventsEnabled = true;

    public FilterField() {
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged();
            }

            public void removeUpdate(DocumentEvent e) {
                textChanged();
            }

            public void changedUpdate(DocumentEvent e) {
                textChanged();
            }
        });
    }

    /** A filter of text, not case sensitive. */
    /** create under the name the files panel's refresh uses. */
    public static ElementFilter from(String text) {
        return create(text);
    }

    public static ElementFilter create(String text) {
        return create(text, false);
    }

    public static ElementFilter create(String text, boolean caseSensitive) {
        return new ElementFilter(text == null ? "" : text, caseSensitive);
    }

    /**
     * The node's text for a list or tree row: with html, the part the filter matched in bold.
     */
    public static String getDisplayText(FilteredNode node, boolean html) {
        String text = node.getText() == null ? "" : node.getText();
        Match match = node.getMatch();
        if (!html || match == null || match.getEnd() <= match.getStart() || match.getEnd() > text.length()) {
            return text;
        }
        return "<html>" + escape(text.substring(0, match.getStart())) + "<b>"
                + escape(text.substring(match.getStart(), match.getEnd())) + "</b>"
                + escape(text.substring(match.getEnd())) + "</html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public ElementFilter getFilter() {
        return filter;
    }

    public String getFilterText() {
        return filter.getText();
    }

    public boolean matches(String name) {
        return filter.matches(name);
    }

    public boolean isFilterEventsEnabled() {
        return filterEventsEnabled;
    }

    public void setFilterEventsEnabled(boolean enabled) {
        this.filterEventsEnabled = enabled;
    }

    private void textChanged() {
        ElementFilter old = filter;
        filter = create(getText());
        if (filterEventsEnabled) {
            firePropertyChange("filter", old, filter);
        }
    }
}
